// Stand-in for the team's house-ads library (customads), not served anywhere: serves only what its in-memory
// inventory holds. The inventory is empty (no fill) unless a test or a try fills it; answers are posted
// on the main looper.
package com.leprechauntools.customads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.leprechauntools.customads.ads.listeners.AdsListener;
import com.leprechauntools.customads.ads.listeners.CustomAdListener;
import com.leprechauntools.customads.ads.listeners.NativeAdsListener;
import com.leprechauntools.customads.model.CustomAd;
import com.leprechauntools.customads.models.CustomNativeAd;
import com.leprechauntools.customads.objects.AppObject;

import java.util.ArrayList;
import java.util.List;

public class AdsHelper {
    // The inventory. Tests fill and clear these lists.
    public static final List<AppObject> apps = new ArrayList<>();
    public static final List<CustomNativeAd> nativeAds = new ArrayList<>();
    public static final List<CustomAd> customAds = new ArrayList<>();

    private AdsHelper() {
    }

    // Nothing to set up: the inventory lives in memory.
    public static void initialize(Context context, boolean flag) {
    }

    // Answers with up to amount apps, taken from the inventory when called, or onFailed when there are none.
    public static void loadAds(int amount, final AdsListener listener) {
        final List<AppObject> list = firstOf(apps, amount);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (list.isEmpty()) {
                    listener.onFailed(new AdError("No apps"));
                } else {
                    listener.onLoaded(list);
                }
            }
        });
    }

    // Answers with up to amount native ads, taken from the inventory when called, or onError when there are none.
    public static void loadNativeAds(int amount, final NativeAdsListener listener) {
        final List<CustomNativeAd> list = firstOf(nativeAds, amount);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (list.isEmpty()) {
                    listener.onError(new CustomAdsError("No native ads"));
                } else {
                    listener.onAdsLoaded(list);
                }
            }
        });
    }

    // Answers with the inventory's first custom ad, or onError when there is none.
    public static void loadCustomAd(final CustomAdListener listener) {
        final List<CustomAd> list = firstOf(customAds, 1);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (list.isEmpty()) {
                    listener.onError(new CustomAdsError("No custom ad"));
                } else {
                    listener.onAdLoaded(list.get(0));
                }
            }
        });
    }

    private static <T> List<T> firstOf(List<T> inventory, int amount) {
        List<T> result = new ArrayList<>();
        synchronized (inventory) {
            for (int i = 0; i < inventory.size() && i < amount; i++) {
                result.add(inventory.get(i));
            }
        }
        return result;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // A click: opens url in whatever handles ACTION_VIEW (nothing opens without a url or a handler).
    public static void openUrl(Activity activity, String url) {
        if (activity == null || url == null || url.isEmpty()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app handles the url.
        }
    }
}
