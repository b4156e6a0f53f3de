/*
 * Hands out one shared AdManager, created when getInstance first loads the nested holder class.
 */
package com.mivorio.dev677622.app759216;

import android.content.Context;

public final class AdManager {
    private AdManager() {
    }

    /**
     * The context is unused; every call returns the same instance.
     */
    public static AdManager getInstance(final Context context) {
        return Holder.INSTANCE;
    }

    static final class Holder {
        public static final AdManager INSTANCE = new AdManager();
    }
}
