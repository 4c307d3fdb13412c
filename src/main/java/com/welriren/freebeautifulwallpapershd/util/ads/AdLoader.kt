/*
 * Requests one transition ad through the activity's ads object and caches it once it loads. Later
 * loadAd calls then hand the cached ad straight to the listener without a new request. Results go
 * to whichever listener is set when the request finishes.
 */
package com.welriren.freebeautifulwallpapershd.util.ads

import com.welriren.freebeautifulwallpapershd.base.BaseActivity
import com.welriren.freebeautifulwallpapershd.base.TransitionAds
import com.leprechauntools.customads.model.CustomAd

/**
 * Pre-loads an ad before showing it
 */
class AdLoader(private val mActivity: BaseActivity) {
    private var listener: AdLoaderListener? = null
    /**
     * Stays null after a failed load, so the next loadAd call retries the request.
     */
    private var ad: CustomAd? = null

    interface AdLoaderListener {
        fun onAdLoaded(ad: CustomAd)

        fun onAdFailed()
    }

    /**
     * Sets the listener
     *
     * @param listener listener
     */
    fun setListener(listener: AdLoaderListener) {
        this.listener = listener
    }

    /**
     * Start loading the ad
     */
    fun loadAd() {
        if (ad != null) {
            // Local copies let the null checks smart-cast the mutable properties.
            val listener = this.listener
            val ad = this.ad

            if (listener != null && ad != null) listener.onAdLoaded(ad)
        } else {
            mActivity.ads.loadTransitionAd(object : TransitionAds.TransitionListener {
                override fun onAdLoaded(ad: CustomAd) {
                    this@AdLoader.ad = ad
                    listener?.onAdLoaded(ad)
                }

                override fun onAdFailed() {
                    listener?.onAdFailed()
                }
            })
        }
    }
}
