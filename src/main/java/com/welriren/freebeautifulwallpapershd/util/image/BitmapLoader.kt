/*
 * Starts a Glide bitmap request as soon as the object is built and hands the decoded bitmap to the
 * listener. There is no failure callback, so a failed load, a null result, or an exception while
 * building the request produces no call at all.
 */
package com.welriren.freebeautifulwallpapershd.util.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

/**
 * Loads a bitmap async
 */
class BitmapLoader(private val context: Context, private val url: String, private val listener: BitmapLoadListener) {
    interface BitmapLoadListener {
        fun onBitmapLoaded(bitmap: Bitmap)
    }

    init {
        // Runs inside the constructor, so the listener and URL must be ready when the object is
        // created.
        load()
    }

    /**
     * Loads the bitmap
     */
    private fun load() {
        try {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>) {
                                if (bitmap != null) listener.onBitmapLoaded(bitmap)
                            }
                    })
        } catch (e: Exception) { }
    }
}
