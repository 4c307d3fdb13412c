/*
 * Checks that SettingsActivity uses its toolbar as the support action bar: a title set through
 * supportActionBar must appear on the toolbar view.
 */
package com.welriren.freebeautifulwallpapershd

import android.support.v7.widget.Toolbar
import com.welriren.freebeautifulwallpapershd.views.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun toolbarIsActionBar() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The !! fails the test if no support action bar was set.
        activity.supportActionBar!!.title = "Settings"
        assertEquals("Settings", activity.findViewById<Toolbar>(ResourceIds.IdValues.toolbar).title)
    }
}
