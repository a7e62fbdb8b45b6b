package com.caltavan.caltavan;

import android.app.*;
import android.content.*;
import android.os.*;
import android.util.*;

import java.net.*;
import java.util.*;

public class App extends Application {

    /** True from the start of the process until the first update check. */
    private static boolean isFirstOpen = true;

    public static boolean isFirstOpen() {
        return isFirstOpen;
    }

    public static void setIsFirstOpen(boolean isFirstOpen) {
        App.isFirstOpen = isFirstOpen;
    }

    public interface Callback {
        void onSuccess(String json);

        default void onFail(Exception e) {
            Log.w("App", e);
        }
    }

    /** GETs path from the API server (api_url) off the main thread, and answers on it. */
    public static void get(Context context, String path, Callback callback) {
        String url = context.getString(R.string.api_url) + path;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
                String json = scanner.useDelimiter("\\A").next();
                mainHandler.post(() -> callback.onSuccess(json));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onFail(e));
            }
        }).start();
    }
}
