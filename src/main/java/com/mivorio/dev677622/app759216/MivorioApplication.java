package com.mivorio.dev677622.app759216;

import android.app.Application;

public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    /**
     * Starts the analytics session; the listener logs app_launch once it has started.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.flurry.android.a.a(this, new AnalyticsSessionListener());
    }
}
