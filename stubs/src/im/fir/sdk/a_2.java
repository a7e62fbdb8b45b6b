/* Plain stand-in for an app distribution service's SDK, whose server can't be had. */
package im.fir.sdk;

import java.io.*;

public class a_2 {

    public static void a(String key, String value) {
    }

    public static void a(String apiToken, VersionCheckCallback callback) {
        callback.onFail(new IOException("no update server"));
    }
}
