// Stand-in for the Facebook Audience Network SDK: an ad network with no fill. An interstitial that never
// loads, so show() always answers false.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // No fill: answered on the main looper, to the listener set when the load was made.
        final Ad ad = this;
        final AdListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }

    // Nothing is ever loaded here.
    public boolean isAdLoaded() {
        return false;
    }

    // Shows nothing: false, as for any ad that is not loaded.
    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
