/*
 * Called on a tap on a list row, with the row view and its adapter position.
 */
package com.caltavan.caltavan.common.base.listener;

import android.view.*;

public interface BaseItemClickListener {
    void onItemClick(View view, int position);
}
