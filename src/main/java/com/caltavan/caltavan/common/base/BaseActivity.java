/*
 * Lets each screen keep its presenter in a field of type P.
 */
package com.caltavan.caltavan.common.base;

import android.support.v7.app.*;

public class BaseActivity<P> extends AppCompatActivity {
    protected P presenter;
}
