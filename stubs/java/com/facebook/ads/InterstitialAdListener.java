// Stand-in for the Facebook Audience Network SDK: an ad network with no fill. Listener for interstitials.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
