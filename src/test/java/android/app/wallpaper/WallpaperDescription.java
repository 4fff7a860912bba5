package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which
 * the Android 15 jar lacks, so WallpaperManager could not load under Robolectric. An empty class
 * lets it load; nothing uses it.
 */
public final class WallpaperDescription {
}
