package com.caltavan.caltavan;

import android.app.Application;

public class App extends Application {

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
