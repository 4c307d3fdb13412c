/*
 * Checks the wallpaper screen opened two ways: from a cell of the first grid tab of
 * WallpapersTabsActivity, and by object id alone. Both paths end in assertOpens. It compares the
 * shown title, author, link and counts with a backend row read before opening. It then waits for
 * the preview image and for the row's viewsCount to rise by one. Reading the row first matters,
 * since opening the screen changes viewsCount.
 */
package com.welriren.freebeautifulwallpapershd

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.welriren.freebeautifulwallpapershd.views.wallpapers.element.WallpaperAdapter
import com.welriren.freebeautifulwallpapershd.views.wallpapers.element.WallpaperElement
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.WallpapersTabsActivity
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.grid.WallpaperGridFragment
import com.welriren.freebeautifulwallpapershd.views.wallpapers.wallpaper.WallpaperActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class WallpaperScreenTest {
    /** Starts WallpaperActivity with [intent] and checks it shows [row] and counts one more view. */
    private fun assertOpens(intent: Intent, row: JSONObject) {
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java, intent).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // n is the number after the first space of the title, for example 4 for "Wallpaper 4".
        val n = row.getString("title").substringAfter(' ').toInt()
        Backend.waitFor { text(R.id.content_wallpaper_title_text_view) == row.getString("title") }
        // Multiples of 4 show the owner name and others the real name: n = 4 expects owner4, n = 5
        // expects Real Name 5.
        assertEquals(if (n % 4 == 0) "owner$n" else "Real Name $n", text(R.id.content_wallpaper_author_display_name_text_view))
        assertEquals("flickr.com/people/owner$n", text(R.id.content_wallpaper_author_url_text_view))
        // Counts are grouped the US way, so 12345 must read 12,345.
        assertEquals(listOf("likesCount", "viewsCount", "downloadsCount").map { "%,d".format(Locale.US, row.getInt(it)) },
                listOf(R.id.content_wallpaper_likes_count_text_view, R.id.content_wallpaper_views_count_text_view,
                        R.id.content_wallpaper_downloads_count_text_view).map { text(it) })
        Backend.waitFor { activity.findViewById<ImageView>(R.id.wallpaper_preview_image_view).drawable != null }
        val id = row.getString("objectId")
        // The view is counted once: viewsCount must end exactly one above the row read before
        // opening.
        Backend.waitFor { Backend.get("Wallpaper", id).getInt("viewsCount") == row.getInt("viewsCount") + 1 }
    }

    @Test
    fun tappingAGridCellOpensTheWallpaper() {
        val tabs = Robolectric.buildActivity(WallpapersTabsActivity::class.java).setup().get()
        // [0] takes the first grid fragment and throws if there is none.
        val fragment = tabs.supportFragmentManager.fragments.filterIsInstance<WallpaperGridFragment>()[0]
        val grid = fragment.view!!.findViewById<RecyclerView>(ResourceIds.IdValues.recyclerView)
        // The ?. treats a position not yet laid out as not ready; position 2 counts as ready once
        // its cell has a click listener.
        Backend.waitFor { grid.findViewHolderForAdapterPosition(2)?.itemView?.hasOnClickListeners() == true }
        // The item must be a WallpaperElement holding a wallpaper, or the cast or the !! fails.
        val wallpaper = ((grid.adapter as WallpaperAdapter).items[2] as WallpaperElement).wallpaper!!
        // The row is read before the tap, so its viewsCount predates the view that opening adds.
        val row = Backend.get("Wallpaper", wallpaper.objectId)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertOpens(shadowOf(tabs).nextStartedActivity, row)
    }

    @Test
    fun openingByIdFetchesTheWallpaperFirst() {
        // single() needs exactly one wallpaper titled Wallpaper 4; assertOpens then expects author
        // owner4, since 4 is a multiple of 4.
        val row = Backend.find("Wallpaper", "where" to """{"title":"Wallpaper 4"}""").single()
        assertOpens(Intent(RuntimeEnvironment.getApplication(), WallpaperActivity::class.java)
                .putExtra("type", "id").putExtra("wallpaperId", row.getString("objectId")), row)
    }
}
