package com.caltavan.caltavan.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.caltavan.caltavan.R;

import java.net.URL;
import java.util.Scanner;

public class ApiClient {

    public interface Callback {
        void onSuccess(String json);

        default void onFail(Exception e) {
            Log.w("ApiClient", e);
        }
    }

    /** GETs path from the setting api_url off the main thread, and answers on it. */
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
