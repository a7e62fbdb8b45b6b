/* Plain stand-in for an app distribution service's SDK. */
package im.fir.sdk;

import java.io.*;

public class FIR {

    public static void addCustomizeValue(String key, String value) {
    }

    public static void checkForUpdateInFIR(String apiToken, VersionCheckCallback callback) {
        callback.onFail(new IOException("no update server"));
    }
}
