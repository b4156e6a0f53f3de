package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which SDK 35 lacks;
 * without it no WallpaperManager call can run. The shadow uses it only once a description is set.
 */
public final class WallpaperDescription {
}
