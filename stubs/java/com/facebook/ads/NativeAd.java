// Stand-in for the Facebook Audience Network SDK: an ad network with no fill. A native ad that never loads.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // This always answers no fill, whereas the SDK's loadAd may load an ad.
        AdError.answerNoFill(this, listener);
    }
}
