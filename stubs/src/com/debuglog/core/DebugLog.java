/* Stand-in for DebugLog of the debuglog library, which no registry serves: writes to the Android log. */
package com.debuglog.core;

import android.util.Log;

public class DebugLog {
    public static void d(String message) {
        Log.d("DebugLog", message);
    }
}
