package com.mivorio.dev677622.app759216;

import android.app.Activity;
import android.content.Intent;

/**
 * How a copied photo is set as wallpaper when the "Set as" chooser is not the way.
 */
final class SetAsHelper {
    /**
     * No platform before API 9 is known to need the chooser, so those set the wallpaper directly.
     */
    static boolean forceChooser() {
        return false;
    }

    /**
     * The fallback is the system's wallpaper picker, where the copy under Pictures can be chosen.
     */
    static boolean hasFallback() {
        return MivorioApplication.getInstance().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_SET_WALLPAPER), 0) != null;
    }

    static void startFallback(final Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
