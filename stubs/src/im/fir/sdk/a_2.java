/* Plain stand-in for an app distribution service's SDK, whose server can't be had. */
package im.fir.sdk;

import java.io.*;

public class a_2 {

    /** Crash reports are not sent here. */
    public static void a(String key, String value) {
    }

    /** The update check fails: its server can't be had. */
    public static void a(String apiToken, VersionCheckCallback callback) {
        callback.onFail(new IOException("no update server"));
    }
}
