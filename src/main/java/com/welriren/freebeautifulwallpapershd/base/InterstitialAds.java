/*
 * Wraps one InterstitialAd with this object as its listener. loadInterstitial() and reset() both
 * start a load, and showInterstitial() does nothing unless a load has finished. onError() runs the
 * optional error callback, and the other listener events are ignored.
 */
package com.welriren.freebeautifulwallpapershd.base;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * One Facebook interstitial: loaded on request, shown only once it has loaded. A failed load runs
 * the error callback.
 */
public class InterstitialAds implements InterstitialAdListener {
    private static final String PLACEMENT_ID = "wallpapers_interstitial";

    private final InterstitialAd interstitialAd;
    /**
     * When null, a failed load goes unreported; it can be set or replaced at any time before the
     * error arrives.
     */
    private Runnable errorCallback;

    public InterstitialAds(Activity activity) {
        interstitialAd = new InterstitialAd(activity, PLACEMENT_ID);
        interstitialAd.setAdListener(this);
    }

    public Runnable getErrorCallback() {
        return errorCallback;
    }

    public void setErrorCallback(Runnable errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void loadInterstitial() {
        interstitialAd.loadAd();
    }

    public void showInterstitial() {
        // Skips silently when no ad is loaded, so callers get no signal that nothing was shown.
        if (interstitialAd.isAdLoaded())
            interstitialAd.show();
    }

    /**
     * Loads a fresh interstitial for the next showInterstitial.
     */
    public void reset() {
        loadInterstitial();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (errorCallback != null)
            errorCallback.run();
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
