package android.app.wallpaper;

/**
 * Stand-in, under Robolectric only, for an Android 16 (SDK 36) framework class that the SDK 35
 * jar lacks. Robolectric 4.18.1's ShadowWallpaperManager declares fields of this type, so without
 * it WallpaperManager (and with it Context.setWallpaper) fails to load on SDK 35. Nothing uses it.
 */
public final class WallpaperDescription {
}
