package com.caltavan.caltavan;

import android.app.Application;

public class App extends Application {

    /** True from the start of the process until the first update check. */
    private static boolean isFirstOpen;

    @Override
    public void onCreate() {
        super.onCreate();
        isFirstOpen = true;
    }

    public static boolean isFirstOpen() {
        return isFirstOpen;
    }

    public static void setIsFirstOpen(boolean isFirstOpen) {
        App.isFirstOpen = isFirstOpen;
    }
}
