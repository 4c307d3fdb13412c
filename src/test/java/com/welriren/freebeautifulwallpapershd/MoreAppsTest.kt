/*
 * Robolectric tests of the more-apps tab of WallpapersTabsActivity, which is fed from the static
 * AdsHelper.apps list. Each test either fills that list or leaves it empty, and only then does
 * moreAppsView build the activity. The tests then read the tab's RecyclerView and welcome text
 * from the MoreAppsFragment's view. The first test also checks that shown rows raise impressions,
 * and that tapping a row starts an ACTION_VIEW intent for its url and counts one click.
 */
package com.welriren.freebeautifulwallpapershd

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.leprechauntools.customads.AdsHelper
import com.leprechauntools.customads.objects.AppObject
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.WallpapersTabsActivity
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.moreapps.MoreAppsFragment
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
class MoreAppsTest {
    @After
    fun clear() = AdsHelper.apps.clear()

    /**
     * setup() takes the activity through create, start and resume, so the fragment has a view;
     * single() fails unless exactly one MoreAppsFragment is attached, and requireView throws if
     * that fragment has no view.
     */
    private fun moreAppsView(): Pair<WallpapersTabsActivity, View> {
        val activity = Robolectric.buildActivity(WallpapersTabsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MoreAppsFragment>().single()
        return activity to fragment.requireView()
    }

    @Test
    fun listsAppsAndOpensTheTappedOne() {
        // The logo URL is the thumbnail of the first Photo ordered by createdAt; the nanoTime
        // suffix makes it differ on every run, so a result kept for an earlier URL cannot satisfy
        // the drawable checks.
        val logo = Backend.find("Photo", "order" to "createdAt", "limit" to "1").single().getJSONObject("thumbnail").getString("url") + "?" + System.nanoTime()
        // The two apps differ in every text field, so the row checks below prove that row 1 is
        // bound to apps[1] and is not a copy of apps[0].
        val apps = listOf(AppObject("Cats", "Cat pictures", logo, "Install", "market://details?id=cats"),
                AppObject("Dogs", "Dog pictures", logo, "Get", "market://details?id=dogs"))
        // The list is filled before the activity is built, so it is already there when the tab
        // asks for apps.
        AdsHelper.apps.addAll(apps)
        val (activity, view) = moreAppsView()
        val list = view.findViewById<RecyclerView>(ResourceIds.IdValues.recyclerView)
        // Backend.waitFor is given the condition that both rows exist and row 1's logo has a
        // drawable; the asserts below read that settled state.
        Backend.waitFor { list.childCount == 2 && list.getChildAt(1).findViewById<ImageView>(R.id.logoImageView).drawable != null }

        val second = list.getChildAt(1)
        assertEquals("Dogs", second.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals("Dog pictures", second.findViewById<TextView>(R.id.bodyTextView).text.toString())
        assertEquals("Get", second.findViewById<TextView>(R.id.ctaTextView).text.toString())
        assertNotNull(list.getChildAt(0).findViewById<ImageView>(R.id.logoImageView).drawable)
        // Only a positive count is required, since this test does not fix how often a row is
        // shown.
        assertTrue(apps[0].impressions > 0)
        // With apps listed, the welcome text must be hidden.
        assertEquals(View.GONE, view.findViewById<View>(ResourceIds.IdValues.welcomeTextView).visibility)

        // The tap must start an intent for the dogs url only, and raise that app's clicks from 0
        // to 1.
        second.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=dogs", opened.dataString)
        assertEquals(1, apps[1].clicks)
    }

    @Test
    fun noAppsShowsNoNewAppsText() {
        // Nothing is added here, so the inventory is empty and the tab's load fails.
        val (_, view) = moreAppsView()
        val welcome = view.findViewById<TextView>(ResourceIds.IdValues.welcomeTextView)
        // The failure is answered later on the main looper, so the text becomes visible only after
        // that; the condition passed to Backend.waitFor covers that delay.
        Backend.waitFor { welcome.visibility == View.VISIBLE }
        assertEquals("There are no new apps at this time", welcome.text.toString())
        // The adapter must exist (the !! throws otherwise) and hold no items.
        assertEquals(0, view.findViewById<RecyclerView>(ResourceIds.IdValues.recyclerView).adapter!!.itemCount)
    }
}
