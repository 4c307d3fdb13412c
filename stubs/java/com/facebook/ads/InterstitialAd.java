// Stand-in for the Facebook Audience Network SDK: an ad network with no fill. An interstitial that never
// loads, so show() always answers false.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // This always answers no fill, whereas the SDK's loadAd may load an ad.
        AdError.answerNoFill(this, listener);
    }

    // Nothing is ever loaded here.
    public boolean isAdLoaded() {
        return false;
    }

    // Shows nothing: false, as for any ad that is not loaded.
    public boolean show() {
        return false;
    }
}
