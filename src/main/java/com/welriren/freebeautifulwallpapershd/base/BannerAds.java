/*
 * Creates a new banner view, adds it to the container and only then starts its load. Each call
 * adds one more banner, and the container must not be null.
 */
package com.welriren.freebeautifulwallpapershd.base;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * A Facebook banner, 50 dp high, in the given container.
 */
public class BannerAds {
    private static final String PLACEMENT_ID = "wallpapers_banner";

    private final Activity activity;

    public BannerAds(Activity activity) {
        this.activity = activity;
    }

    public void loadFacebookBanner(LinearLayout container) {
        AdView adView = new AdView(activity, PLACEMENT_ID, AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }
}
