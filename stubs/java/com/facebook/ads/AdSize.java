// Stand-in for the Facebook Audience Network SDK: an ad network with no fill. Banner sizes.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
