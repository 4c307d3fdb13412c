// Stand-in for the Facebook Audience Network SDK: an ad network with no fill. The common ad interface.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
