package com.mivorio.dev677622.app759216;

import android.os.Build;

final class WallpaperSupport {
    /**
     * WallpaperManager, which sets the wallpaper, exists from API 5 (ECLAIR).
     */
    static boolean isUnsupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
    }
}
