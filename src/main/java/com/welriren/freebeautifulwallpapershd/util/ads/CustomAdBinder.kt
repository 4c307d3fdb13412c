/*
 * Binds a custom ad into an inflated ad layout, finding each child view by id. It does the same
 * work as the card binder's success path: it sets texts and click handlers and starts the icon and
 * preview loads. It works on a plain View rather than a view holder, and it neither toggles
 * visibility nor resizes the image. The impression is logged only after the preview bitmap is set
 * on the UI thread.
 */
package com.welriren.freebeautifulwallpapershd.util.ads

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.base.BaseActivity
import com.welriren.freebeautifulwallpapershd.util.image.BitmapLoader
import com.leprechauntools.customads.model.CustomAd

object CustomAdBinder {
    fun bind(activity: BaseActivity, view: View, app: CustomAd) {

        // Find views
        val adUnit = view.findViewById(R.id.ad_unit) as LinearLayout
        val iconView = view.findViewById(R.id.native_ad_icon) as ImageView
        val titleView = view.findViewById(R.id.native_ad_title) as TextView
        val subtitleView = view.findViewById(R.id.native_ad_subtitle) as TextView
        val recommendedView = view.findViewById(R.id.native_ad_recommended) as RelativeLayout
        val recommendedMessage = view.findViewById(R.id.native_ad_recommended_message) as TextView
        val previewView = view.findViewById(R.id.native_ad_preview) as ImageView
        val bodyView = view.findViewById(R.id.native_ad_body) as TextView
        val callToActionView = view.findViewById(R.id.native_ad_call_to_action) as TextView
        val callToActionMessage = view.findViewById(R.id.native_ad_call_to_action_message) as TextView

        // Bind
        try {
            // Failures while starting the image loads are swallowed so the text and click bindings
            // below still run.
            Glide
                .with(activity)
                .load(app.iconUrl)
                .into(iconView)

            BitmapLoader(activity, app.previewImageUrl, object : BitmapLoader.BitmapLoadListener {
                override fun onBitmapLoaded(bitmap: Bitmap) {
                    activity.runOnUiThread {
                        previewView.setImageBitmap(bitmap)
                        app.logImpression()
                    }
                }
            })
        }
        catch (e: Exception) {}

        bodyView.text = app.body
        titleView.text = app.title
        subtitleView.text = app.subtitle

        // The recommended area and the whole ad unit get separate handlers, routed to
        // onRecommendedClick and onClick respectively.
        recommendedView.setOnClickListener {
            app.onRecommendedClick(activity)
        }

        callToActionView.text = app.callToAction
        callToActionMessage.text = app.callToActionMessage

        adUnit.setOnClickListener {
            app.onClick(activity )
        }
    }
}
