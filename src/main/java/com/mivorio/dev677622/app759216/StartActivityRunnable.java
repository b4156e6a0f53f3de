/*
 * Captures a context and an intent so an activity start can be passed around as a Runnable and
 * done later, when run is called.
 */
package com.mivorio.dev677622.app759216;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {
    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(final Context activity, final Intent intent) {
        this.context = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        context.startActivity(intent);
    }
}
