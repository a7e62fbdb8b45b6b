/* Stand-in for the debuglog library's DebugLog: writes to the Android log. */
package com.debuglog.core;

import android.util.*;

public class DebugLog {
    public static void d(String message) {
        Log.d("DebugLog", message);
    }
}
