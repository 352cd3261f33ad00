package android.app.wallpaper;

/**
 * The host's part, not the app's: Robolectric 4.18.1's shadow of WallpaperManager names this
 * Android 16 class in its fields and methods, which the SDK 35 host lacks, so WallpaperManager
 * cannot load without it. Nothing here uses it.
 */
public final class WallpaperDescription {
}
