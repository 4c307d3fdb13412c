package com.welriren.freebeautifulwallpapershd.util.image

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import java.io.IOException

/**
 * Wallpaper helper
 */
object WallpaperUtils {


    /**
     * Returns a bitmap from a uri
     *
     * @param activity activity
     * @param uri uri
     * @return bitmap
     */
    @Throws(IOException::class)
    fun loadBitmap(activity: Activity, uri: Uri): Bitmap {
        // Decodes the whole image at full size into memory and throws IOException if the uri can't
        // be read.
        return MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
    }

    /**
     * Sets a bitmap as a wallpaper
     *
     * @param activity activity
     * @param bitmap bitmap
     */
    @Throws(IOException::class)
    fun setWallpaper(activity: Activity, bitmap: Bitmap) {
        val manager = WallpaperManager.getInstance(activity)
        manager.setBitmap(bitmap)
    }

    /**
     * Sets a wallpaper from an uri
     *
     * @param activity activity
     * @param uri uri
     */
    @Throws(IOException::class)
    fun setWallpaperFromUri(activity: Activity, uri: Uri) {
        // Any IOException from reading or from setting the wallpaper reaches the caller.
        setWallpaper(activity, loadBitmap(activity, uri))
    }

    /**
     * Loads an image available in a url directly into an image view asynchronously
     *
     * @param context context
     * @param url source url
     * @param imageView image view
     */
    fun loadImageInto(context: Context, url: String?, imageView: ImageView) {
        try {
            // A null url is passed through to Glide unchanged.
            Glide.with(context).load(url).into(imageView)

        } catch (e: Exception) {
            // Load errors are only logged and never reach the caller.
            e.printStackTrace()
        }
    }

    /**
     * Loads an image asynchronously, returning a bitmap
     *
     * @param context context
     * @param url image url
     * @param callback bitmap callback
     */
    fun loadBitmapAsync(context: Context, url: String, callback: ((Bitmap) -> Unit)?) {
        try {
            // Runs even when callback is null; the bitmap is then discarded.
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                           // No callback on failure or a null bitmap, and exceptions from starting
                           // the load are swallowed.
                           if (bitmap != null)  callback?.invoke(bitmap)
                        }
                    })
        } catch (e: Exception) { }
    }
}
