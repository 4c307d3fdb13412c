/*
 * Represents one grid slot, either a wallpaper or an ad, with each constructor fixing its ItemType
 * and the single payload that type uses. The adapter reads type to pick a cell layout and reads
 * the payload properties to bind it; the setters are private, so a slot keeps the kind it was
 * built with. House-ad slots get no payload at construction and fetch their ad later through
 * loadHouseAd, which caches what it loads.
 */
package com.welriren.freebeautifulwallpapershd.views.wallpapers.element

import com.welriren.freebeautifulwallpapershd.constants.Wallpaper
import com.welriren.freebeautifulwallpapershd.util.ads.AdLoader
import com.welriren.freebeautifulwallpapershd.util.ads.NativeAdController
import com.leprechauntools.customads.AdsHelper
import com.leprechauntools.customads.CustomAdsError
import com.leprechauntools.customads.ads.listeners.NativeAdsListener
import com.leprechauntools.customads.models.CustomNativeAd

open class WallpaperElement {

    var type: ItemType
        private set
    var wallpaper: Wallpaper? = null
        private set
    var nativeAd: NativeAdController? = null
        private set
    var ocNativeAd: AdLoader? = null
        private set

    private var houseAd: CustomNativeAd? = null

    constructor(wallpaper: Wallpaper) {

        this.wallpaper = wallpaper
        type = ItemType.WALLPAPER
    }

    constructor(ocNativeAd: AdLoader) {

        this.ocNativeAd = ocNativeAd
        type = ItemType.OC_NATIVE_AD
    }

    constructor() {

        type = ItemType.HOUSE_NATIVE_AD
    }

    /**
     * With a cached ad, the callback runs at once. Otherwise one ad is requested and the first one
     * returned is cached; the callback runs only if at least one ad arrives, so it never runs on a
     * null or empty result or on an error. A null callback still lets the ad be cached.
     */
    fun loadHouseAd(callback: ((CustomNativeAd?) -> Unit)?) {

        val houseAd = this.houseAd

        if (houseAd != null) {

            if (callback != null) {
                callback(houseAd)
            }
        } else {

            AdsHelper.loadNativeAds(1, object : NativeAdsListener {
                override fun onAdsLoaded(ads: MutableList<CustomNativeAd>?) {

                    if (ads != null && ads.isNotEmpty()) {

                        this@WallpaperElement.houseAd = ads.get(0)

                        if (callback != null) {
                            callback(this@WallpaperElement.houseAd)
                        }
                    }
                }

                override fun onError(error: CustomAdsError?) {
                }
            })
        }
    }

    companion object {}

    /**
     * The adapter maps each value to a view-type code.
     */
    enum class ItemType {

        WALLPAPER,
        NATIVE_AD,
        OC_NATIVE_AD,
        HOUSE_NATIVE_AD
    }
}
