package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics service's client (no served client has these calls): it keeps the
 * session state and every event in memory and writes them to the log. Nothing is sent anywhere.
 */
public final class a {
    private static final String TAG = "Analytics";
    private static boolean sessionActive;

    /**
     * What was logged, in order: each name with its value, a String or a Map of parameters.
     */
    public static final List<Map.Entry<String, Object>> events = new ArrayList<>();

    /**
     * Starts a session and tells the listener that it has started.
     */
    public static void a(final Context context, final b listener) {
        sessionActive = true;
        Log.i(TAG, "session started for " + context.getPackageName());
        if (listener != null) {
            listener.a();
        }
    }

    public static boolean a() {
        return sessionActive;
    }

    public static void a(final String name, final String value) {
        record(name, value);
    }

    public static void a(final String name, final Map parameters) {
        record(name, parameters);
    }

    public static void b() {
        sessionActive = false;
        Log.i(TAG, "session ended");
    }

    private static void record(final String name, final Object value) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(name, value));
        Log.i(TAG, name + ": " + value);
    }
}
