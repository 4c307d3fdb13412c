// Stand-in for the Facebook Audience Network SDK: an ad network with no fill. A banner view that stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {

    /**
     * Placement and size are ignored here, unlike the SDK's banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    // No fill, and no listener to tell: the banner stays empty.
    @Override
    public void loadAd() {
    }
}
