/* Stand-in for an app distribution service's SDK, which no registry serves and whose server can't be had. */
package im.fir.sdk;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class a_2 {

    /** The custom values that a crash report would carry. */
    private static final Map<String, String> customValues = new HashMap<>();

    public static void a(String key, String value) {
        customValues.put(key, value);
    }

    /** The update check fails: its server can't be had. */
    public static void a(String apiToken, VersionCheckCallback callback) {
        callback.onFail(new IOException("no update server"));
    }
}
