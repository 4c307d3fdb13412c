/*
 * Manages one Facebook NativeAd for a container and falls back to a custom ad when the native ad
 * fails. The controller registers itself as the ad's listener at construction. loadInto records
 * the target container, then either renders the ad or starts the single load. When the load
 * finishes, the listener either renders the native view or marks the ad failed, notifies the
 * callback and inflates a custom ad layout. Both render paths do nothing until loadInto has
 * supplied a container.
 */
package com.welriren.freebeautifulwallpapershd.util.ads

import android.view.View
import android.widget.LinearLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdView
import com.facebook.ads.NativeAdViewAttributes
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.base.BaseActivity
import com.welriren.freebeautifulwallpapershd.util.ErrorLog
import com.leprechauntools.customads.model.CustomAd

class NativeAdController(private val activity: BaseActivity, private val nativeAd: NativeAd) : AdListener {
    private var container: LinearLayout? = null
    private var viewAttributes: NativeAdViewAttributes? = null
    private var callback: NativeAdController.AdCallback? = null

    // Ad state
    private var adLoaded: Boolean = false
    /**
     * Once set, loadInto returns early from then on, so the native ad is never requested again.
     */
    private var adFailed: Boolean = false
    /**
     * Set when loadAd starts and cleared by either listener result, so a second loadInto during
     * the load does not request again.
     */
    private var loading: Boolean = false

    private var adView: View? = null
    /**
     * Cached after the first fallback load so a repeat custom render rebinds it without a new
     * request.
     */
    private var customAd: CustomAd? = null

    interface AdCallback {
        fun onAdReady()
        fun onAdFailed(error: AdError)
    }

    init {
        nativeAd.setAdListener(this)
    }

    fun setCallback(adCallback: AdCallback) {
        this.callback = adCallback
    }

    @Synchronized
    fun loadInto(container: LinearLayout) {
        this.container = container

        if (adFailed) return

        // Loaded and in-progress cases both render immediately into the new container; onAdLoaded
        // renders again when a pending load finishes.
        if (adLoaded || loading) {
            // Render than load
            renderNativeAd()
        }
        else {
            loading = true
            try {
                nativeAd.loadAd()
            }
            catch (e: java.lang.Exception) {
                ErrorLog.log(e.message!!)
            }
        }
    }

    /**
     * FB Ad Listener
     */
    override fun onAdLoaded(ad: Ad) {
        loading = false
        adLoaded = true
        // Renders into whichever container loadInto set last.
        renderNativeAd()
    }

    override fun onError(ad: Ad, adError: AdError) {
        // The failure is reported before the fallback is drawn, so the callback fires even when no
        // container has been set.
        callback?.onAdFailed(adError)
        loading = false
        adFailed = true
        renderCustomAd()

        ErrorLog.log(adError.errorMessage)
    }

    override fun onLoggingImpression(ad: Ad?) {}

    override fun onAdClicked(ad: Ad) {}

    /**
     * Render our custom ad
     */
    private fun renderCustomAd() {
        val container = this.container ?: return

        container.visibility = View.VISIBLE
        // Cleared first so the fallback replaces any native view rendered earlier.
        container.removeAllViews()

        // inflate ad into
        val view = activity.layoutInflater.inflate(R.layout.ads_native_posts_list_oc_ad, container)
        // Hidden until a custom ad is bound; if the fallback load also fails, the area stays
        // invisible.
        view.visibility = View.INVISIBLE

        val customAd = this.customAd

        if (customAd != null)  {
            view.visibility = View.VISIBLE
            CustomAdBinder.bind(activity, view, customAd)
        }
        else {
            val adLoader = AdLoader(activity)
            adLoader.setListener(object : AdLoader.AdLoaderListener {
                override fun onAdLoaded(app: CustomAd) {

                    // Store
                    this@NativeAdController.customAd = app

                    view.visibility = View.VISIBLE
                    // The ad is stored before binding so later renders take the cached branch
                    // above.
                    CustomAdBinder.bind(activity, view, this@NativeAdController.customAd!!)
                }

                override fun onAdFailed() { }
            })

            adLoader.loadAd()
        }
    }

    /**
     * Render Native Ad
     */
    private fun renderNativeAd() {
        try {

            val container = this.container ?: return

            // Every call renders a new native view in place of any earlier one.
            container.removeAllViews()
            adView = NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_100, viewAttributes)
            container.addView(adView)
            container.visibility = View.VISIBLE

            // This can fire more than once, once from loadInto while loading and again from
            // onAdLoaded.
            callback?.onAdReady()
        }
        catch (e: Exception) {
            ErrorLog.log(e.message!!)
        }
    }
}
