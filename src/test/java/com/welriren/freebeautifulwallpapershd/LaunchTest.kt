package com.welriren.freebeautifulwallpapershd

import android.support.design.widget.TabLayout
import android.support.v7.widget.Toolbar
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.WallpapersTabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherShowsTabs() {
        val activity = Robolectric.buildActivity(WallpapersTabsActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(ResourceIds.IdValues.tabLayout)
        assertEquals(3, tabs.tabCount)
        assertEquals("Recent", tabs.getTabAt(0)!!.text)
        assertEquals("Popular", tabs.getTabAt(1)!!.text)
        assertEquals("More apps", tabs.getTabAt(2)!!.text)
        assertNotNull(activity.findViewById<Toolbar>(ResourceIds.IdValues.toolbar))
    }
}
