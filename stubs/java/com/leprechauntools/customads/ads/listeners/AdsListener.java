// Stand-in for the team's house-ads library (customads), not served anywhere: answer to AdsHelper.loadAds.
package com.leprechauntools.customads.ads.listeners;

import com.leprechauntools.customads.AdError;
import com.leprechauntools.customads.objects.AppObject;

import java.util.List;

public interface AdsListener {
    void onLoaded(List<AppObject> list);

    void onFailed(AdError error);
}
