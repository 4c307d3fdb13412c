// Stand-in for the team's house-ads library (customads), not served anywhere: answer to AdsHelper.loadCustomAd.
package com.leprechauntools.customads.ads.listeners;

import com.leprechauntools.customads.CustomAdsError;
import com.leprechauntools.customads.model.CustomAd;

public interface CustomAdListener {
    void onAdLoaded(CustomAd ad);

    void onError(CustomAdsError error);
}
