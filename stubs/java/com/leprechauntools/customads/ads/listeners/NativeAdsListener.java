// Stand-in for the team's house-ads library (customads), not served anywhere: answer to AdsHelper.loadNativeAds.
package com.leprechauntools.customads.ads.listeners;

import com.leprechauntools.customads.CustomAdsError;
import com.leprechauntools.customads.models.CustomNativeAd;

import java.util.List;

public interface NativeAdsListener {
    void onAdsLoaded(List<CustomNativeAd> ads);

    void onError(CustomAdsError error);
}
