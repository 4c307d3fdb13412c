// Stand-in for the Facebook Audience Network SDK: an ad network with no fill. Styling for rendered native ads (none).
package com.facebook.ads;

public class NativeAdViewAttributes {
    public NativeAdViewAttributes() {
    }
}
