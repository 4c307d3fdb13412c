/*
 * Fills a recycled native-ad card with a custom ad fetched by an AdLoader and sizes its preview
 * image to the list width. bindCard hides the ad unit, registers a listener and starts the load.
 * On success the listener sets texts and click handlers, starts the icon and preview loads, and
 * calls applyImageSize. The unit becomes visible, and the impression is logged, only once the
 * preview bitmap is set on the UI thread. On failure the optional callback receives false and the
 * card stays invisible.
 */
package com.welriren.freebeautifulwallpapershd.util.ads

import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.base.BaseActivity
import com.welriren.freebeautifulwallpapershd.util.DensityHelper
import com.welriren.freebeautifulwallpapershd.util.image.BitmapLoader
import com.welriren.freebeautifulwallpapershd.views.nativead.NativeAdViewHolder
import com.leprechauntools.customads.model.CustomAd

object CardAdBinder {
    /**
     * Loads a custom ad through adLoader and binds it into viewHolder. callback is invoked only on
     * failure, with false.
     */
    fun bindCard(activity: BaseActivity, recyclerView: RecyclerView, viewHolder: NativeAdViewHolder, adLoader: AdLoader, position: Int, callback: ((loaded: Boolean) -> Unit)?) {

        // INVISIBLE rather than GONE keeps the card's space in the list while nothing is shown
        // until the preview bitmap arrives.
        viewHolder.adUnit.visibility = View.INVISIBLE

        // Load
        adLoader.setListener(object : AdLoader.AdLoaderListener {
            override fun onAdLoaded(app: CustomAd) {

                // Exceptions from starting the image loads are swallowed so the text and click
                // bindings below still run.
                try {
                    Glide
                            .with(activity)
                            .load(app.iconUrl)
                            .into(viewHolder.iconView)

                    BitmapLoader(activity, app.previewImageUrl, object : BitmapLoader.BitmapLoadListener {
                        override fun onBitmapLoaded(bitmap: Bitmap) {
                            // Views are touched here, so the work is posted to the UI thread;
                            // showing the unit and logging the impression happen together.
                            activity.runOnUiThread {
                                viewHolder.previewView.setImageBitmap(bitmap)
                                viewHolder.adUnit.visibility = View.VISIBLE
                                app.logImpression()
                            }
                        }
                    })
                }
                catch (e: Exception) {
                }

                viewHolder.bodyView.text = app.body
                viewHolder.titleView.text = app.title
                viewHolder.subtitleView.text = app.subtitle

                viewHolder.recommendedView.setOnClickListener {
                    app.onRecommendedClick(activity)
                }

                viewHolder.callToActionView.text = app.callToAction
                viewHolder.callToActionMessage.text = app.callToActionMessage

                viewHolder.adUnit.setOnClickListener {
                    app.onClick(activity)
                }

                // Uses the ad's declared preview size, so it runs right away without waiting for
                // the bitmap.
                applyImageSize(activity, recyclerView, viewHolder, app)
            }

            override fun onAdFailed() {
                callback?.invoke(false)
            }
        })
        adLoader.loadAd()
    }

    /**
     * Adjust native ad image size within card
     */
    private fun applyImageSize(activity: BaseActivity, recyclerView: RecyclerView, viewHolder: NativeAdViewHolder, app: CustomAd) {

        // Calc supported width
        val cardMargin = activity.resources.getDimensionPixelSize(R.dimen.card_margin)
        val marginWidth = cardMargin * 2;
        // The list width minus one card margin per side; an unmeasured list has width 0, which
        // falls through to the 320 dp default below.
        val supportedWidth = recyclerView.width - marginWidth;

        // Get width/ height
        val imageWidth = app.previewImageWidth
        val imageHeight = app.previewImageHeight

        // Calculate
        var finalWidth = 0
        var finalHeight = 0
        var shouldCenter = false

        if (imageWidth > 0 && supportedWidth > 0 && imageHeight > 0) {
            // Scales the image to fill the supported width: a 1000x1500 image with 700 px
            // available gives ratio 0.7 and 700x1050 px.
            val scaleRatio: Float = (supportedWidth.toFloat() / imageWidth.toFloat())
            val doubleFinalWidth: Double = kotlin.math.floor((imageWidth * scaleRatio).toDouble())
            val doubleFinalHeight: Double = kotlin.math.floor((imageHeight * scaleRatio).toDouble())

            finalWidth = Math.round(doubleFinalWidth).toInt()
            finalHeight = Math.round(doubleFinalHeight).toInt()

            // limit to max height
            val proposedHeightDp = DensityHelper.pxToDp(finalHeight)

            // Taller images are clamped: on a density-2 screen 1050 px is 525 dp, so the height
            // becomes 640 px and the image is cropped.
            if (proposedHeightDp > 320) {

                shouldCenter = true

                // Limit height
                finalHeight = DensityHelper.dpToPx(320)
            }
        }

        // Apply to image view
        when {
            // Only the height is changed; the width stays as the layout defines it.
            finalWidth > 0 && finalHeight > 0 -> {
                viewHolder.previewView.getLayoutParams().height = finalHeight
                viewHolder.previewView.requestLayout()
            }
            else -> {
                // Missing image dimensions or an unmeasured list fall back to a fixed 320 dp
                // height.
                viewHolder.previewView.getLayoutParams().height = DensityHelper.dpToPx(320)
                viewHolder.previewView.requestLayout()
            }
        }

        // CENTER_CROP fills the clamped height by trimming the image; unclamped images use
        // FIT_CENTER and show whole.
        if (shouldCenter) {
            viewHolder.previewView.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            viewHolder.previewView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }
}
