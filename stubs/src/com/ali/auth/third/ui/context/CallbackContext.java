/* Plain stand-in for a sign-in SDK's CallbackContext: no sign-in is ever waiting here. */
package com.ali.auth.third.ui.context;

import android.content.*;

public class CallbackContext {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
