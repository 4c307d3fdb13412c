/*
 * Exercises the app's ad paths on Robolectric, using a Photo thumbnail URL from Backend.find as
 * the ad image. It covers a house native ad filling the first grid cell, a native slot falling
 * back to a custom ad, and custom-ad cells sized by preview shape or removed when their ad fails.
 * It also covers banners and an interstitial built on the Facebook ad classes. Ads are offered by
 * adding to the shared AdsHelper lists, which clear() empties after each test. Each wait polls a
 * condition through Backend.waitFor.
 */
package com.welriren.freebeautifulwallpapershd

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.AdView
import com.facebook.ads.NativeAd
import com.leprechauntools.customads.AdsHelper
import com.leprechauntools.customads.model.CustomAd
import com.leprechauntools.customads.models.CustomNativeAd
import com.welriren.freebeautifulwallpapershd.base.InterstitialAds
import com.welriren.freebeautifulwallpapershd.util.ads.AdLoader
import com.welriren.freebeautifulwallpapershd.util.ads.NativeAdController
import com.welriren.freebeautifulwallpapershd.views.nativead.NativeAdViewHolder
import com.welriren.freebeautifulwallpapershd.views.settings.SettingsActivity
import com.welriren.freebeautifulwallpapershd.views.wallpapers.element.WallpaperAdapter
import com.welriren.freebeautifulwallpapershd.views.wallpapers.element.WallpaperElement
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.WallpapersTabsActivity
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.grid.WallpaperGridFragment
import com.welriren.freebeautifulwallpapershd.views.wallpapers.wallpaper.WallpaperActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    // A fresh query string per test: Glide keeps its loads (and any left unfinished) across tests.
    private val image by lazy { Backend.find("Photo", "order" to "createdAt", "limit" to "1").single().getJSONObject("thumbnail").getString("url") + "?" + System.nanoTime() }

    @After
    fun clear() {
        AdsHelper.nativeAds.clear()
        AdsHelper.customAds.clear()
    }

    /**
     * Uses one URL for both image arguments; width and height set the preview's shape, and the
     * last argument is a link built from the title.
     */
    private fun customAd(title: String, width: Int, height: Int) =
            CustomAd(title, "Sub", "Body", image, image, width, height, "Play", "Free", "http://ads.test/$title")

    /**
     * Builds and runs a SettingsActivity through setup(), only to host views the tests make
     * themselves.
     */
    private fun host() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun houseAdFillsGridCellZero() {
        val ad = CustomNativeAd("Puzzle", "A free game", "Play", image, "http://ads.test/puzzle")
        AdsHelper.nativeAds.add(ad)
        val activity = Robolectric.buildActivity(WallpapersTabsActivity::class.java).setup().get()
        val grid = activity.supportFragmentManager.fragments.filterIsInstance<WallpaperGridFragment>()[0]
                .requireView().findViewById<RecyclerView>(ResourceIds.IdValues.recyclerView)
        lateinit var cell: View
        Backend.waitFor {
            // Returning false keeps waiting while position 0 has no bound holder yet.
            cell = grid.findViewHolderForAdapterPosition(0)?.itemView ?: return@waitFor false
            cell.findViewById<View>(ResourceIds.IdValues.nativeAdBodyBodyContainerLinearLayout).visibility == View.VISIBLE
        }
        assertNotNull(cell.findViewById<ImageView>(ResourceIds.IdValues.nativeAdLogoImageView).drawable)
        assertEquals("Puzzle", text(cell, ResourceIds.IdValues.nativeAdTitleTextView))
        assertEquals("A free game", text(cell, ResourceIds.IdValues.nativeAdDescriptionTextView))
        assertEquals("Play", text(cell, ResourceIds.IdValues.nativeAdCtaTextView))
        // Showing the cell must already have counted at least one view, and the click below
        // exactly one click.
        assertTrue(ad.views > 0)

        cell.findViewById<View>(ResourceIds.IdValues.nativeAdBodyBodyContainerLinearLayout).performClick()
        assertEquals(1, ad.clicks)
        // The click must open a VIEW intent for the ad's own link.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://ads.test/puzzle", opened.dataString)
    }

    @Test
    fun nativeAdSlotFallsBackToCustomAd() {
        AdsHelper.customAds.add(customAd("Chess", 2, 1))
        val activity = host()
        val slot = LinearLayout(activity)
        val ad = AdsHelper.customAds[0]
        // Waiting on the custom ad's impression count shows the slot was filled from the custom
        // list, whatever the Facebook ad did.
        NativeAdController(activity, NativeAd(activity, "grid")).loadInto(slot)
        Backend.waitFor { ad.impressions == 1 }
        assertEquals("Chess", text(slot, R.id.native_ad_title))
        assertEquals(View.VISIBLE, slot.visibility)
        assertEquals("Body", text(slot, R.id.native_ad_body))
        assertEquals("Play", text(slot, R.id.native_ad_call_to_action))
    }

    @Test
    fun ocAdCellIsSizedToTheCardOrRemoved() {
        val activity = host()
        val list = RecyclerView(activity)
        val layout = GridLayoutManager(activity, 2)
        list.layoutManager = layout
        val adapter = WallpaperAdapter(activity, list, layout)
        list.adapter = adapter
        // tall enough for every cell to be bound at once
        activity.findViewById<ViewGroup>(android.R.id.content).addView(list, ViewGroup.LayoutParams.MATCH_PARENT, 5000)

        // Offers exactly one custom ad and binds a single ad element. It then waits until position
        // 0 shows that ad's title with its unit visible. Finally it empties the list, so the next
        // bind cannot reuse the ad.
        fun bind(ad: CustomAd): NativeAdViewHolder {
            AdsHelper.customAds.add(ad)
            adapter.replaceItems(listOf(WallpaperElement(AdLoader(activity))))
            lateinit var holder: NativeAdViewHolder
            Backend.waitFor {
                holder = list.findViewHolderForAdapterPosition(0) as NativeAdViewHolder? ?: return@waitFor false
                holder.titleView.text.toString() == ad.title && holder.adUnit.visibility == View.VISIBLE
            }
            AdsHelper.customAds.clear()
            return holder
        }

        // A square preview takes the card's width; a tall one is capped at 320 dp and centre-cropped.
        var holder = bind(customAd("Square", 1, 1))
        // Square case: the card's width, the list width minus one margin on each side; a 1080 px
        // list with 16 px margins gives 1048 px.
        assertEquals(list.width - 2 * activity.resources.getDimensionPixelSize(R.dimen.card_margin), holder.previewView.layoutParams.height)
        assertEquals(ImageView.ScaleType.FIT_CENTER, holder.previewView.scaleType)
        holder = bind(customAd("Tall", 1, 2))
        // Tall case: 320 dp in pixels, so 640 px at density 2.0.
        assertEquals((320 * activity.resources.displayMetrics.density).toInt(), holder.previewView.layoutParams.height)
        assertEquals(ImageView.ScaleType.CENTER_CROP, holder.previewView.scaleType)

        // Two cells whose ads fail are both removed, the second from where the first left it.
        adapter.replaceItems(listOf(WallpaperElement(AdLoader(activity)), WallpaperElement(AdLoader(activity)), WallpaperElement()))
        // customAds is empty here because bind() cleared it, so both ad elements fail and the
        // three items shrink to the one plain element.
        Backend.waitFor { adapter.itemCount == 1 }
        assertEquals(WallpaperElement.ItemType.HOUSE_NATIVE_AD, (adapter.items.single() as WallpaperElement).type)
    }

    @Test
    fun bannersAndInterstitialGoThroughFacebookAds() {
        val tabs = Robolectric.buildActivity(WallpapersTabsActivity::class.java).setup().get()
        // The first child of each screen's banner layout must be a Facebook AdView.
        assertTrue(tabs.findViewById<LinearLayout>(ResourceIds.IdValues.banner).getChildAt(0) is AdView)
        val wallpaper = Robolectric.buildActivity(WallpaperActivity::class.java).setup().get()
        assertTrue(wallpaper.findViewById<LinearLayout>(R.id.banner).getChildAt(0) is AdView)

        var failed = false
        val interstitial = InterstitialAds(wallpaper)
        interstitial.setErrorCallback { failed = true }
        interstitial.loadInterstitial()
        // The test waits for the error callback; an ad that loads instead never sets failed.
        Backend.waitFor { failed }
    }
}
