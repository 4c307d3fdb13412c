// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its method
// signatures, so under SDK 35 any WallpaperManager use fails with NoClassDefFoundError. This empty
// placeholder lets the shadow load; nothing on SDK 35 calls it.
package android.app.wallpaper;

/**
 * Final and empty, with only the implicit no-argument constructor, so it offers nothing to call.
 */
public final class WallpaperDescription {
}
