/*
 * Adds a one-shot custom ad load to the interstitial, adapting the custom-ads listener to
 * TransitionListener.
 */
package com.welriren.freebeautifulwallpapershd.base;

import android.app.Activity;

import com.leprechauntools.customads.AdsHelper;
import com.leprechauntools.customads.CustomAdsError;
import com.leprechauntools.customads.ads.listeners.CustomAdListener;
import com.leprechauntools.customads.model.CustomAd;

/**
 * The ads shown between screens: the interstitial, and one custom ad from the custom-ads library.
 */
public class TransitionAds extends InterstitialAds {

    public interface TransitionListener {
        void onAdLoaded(CustomAd ad);

        void onAdFailed();
    }

    public TransitionAds(Activity activity) {
        super(activity);
    }

    /**
     * Passes a loaded ad through unchanged and turns any error into onAdFailed(), dropping the
     * error detail; the listener must not be null.
     */
    public void loadTransitionAd(final TransitionListener listener) {
        AdsHelper.loadCustomAd(new CustomAdListener() {
            @Override
            public void onAdLoaded(CustomAd ad) {
                listener.onAdLoaded(ad);
            }

            @Override
            public void onError(CustomAdsError error) {
                listener.onAdFailed();
            }
        });
    }
}
