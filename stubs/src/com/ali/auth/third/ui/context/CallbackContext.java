/* Stand-in for CallbackContext of a sign-in SDK, which is not rebuilt: no sign-in is ever waiting here. */
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
