// Stand-in for the Facebook Audience Network SDK: an ad network with no fill. Renders a native ad as a
// plain empty view of the template's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAdView {
    public enum Type {
        HEIGHT_100
    }

    /**
     * Gives a blank view and ignores nativeAd; the SDK draws the ad's content.
     */
    public static View render(Context context, NativeAd nativeAd, Type type, NativeAdViewAttributes attributes) {
        // HEIGHT_100 is the only template: 100 dp tall, full width.
        int heightPx = Math.round(100 * context.getResources().getDisplayMetrics().density);
        View view = new View(context);
        view.setMinimumHeight(heightPx);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        return view;
    }
}
