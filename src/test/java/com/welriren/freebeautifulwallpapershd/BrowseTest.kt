/*
 * Exercises the wallpaper grids of the tabs screen against the local backend. Each test builds the
 * activity, takes one WallpaperGridFragment's RecyclerView, and waits until the adapter holds more
 * than the leading house ad. Expected pages are computed on their own by REST queries over the App
 * row's categories, so order and paging are checked against the server's answer. Other tests cover
 * a cell bound twice, the error shown for an ended session, and the mapping between sort orders
 * and indexes.
 */
package com.welriren.freebeautifulwallpapershd

import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.parse.ParseQuery
import com.parse.ParseUser
import com.welriren.freebeautifulwallpapershd.constants.AppConfig
import com.welriren.freebeautifulwallpapershd.constants.Photo
import com.welriren.freebeautifulwallpapershd.constants.Wallpaper
import com.welriren.freebeautifulwallpapershd.views.wallpapers.element.WallpaperAdapter
import com.welriren.freebeautifulwallpapershd.views.wallpapers.element.WallpaperElement
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.WallpapersTabsActivity
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.grid.WallpaperGridFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    /** The grid of tab [tab] once page 0 is in. */
    private fun grid(tab: Int): RecyclerView {
        val activity = Robolectric.buildActivity(WallpapersTabsActivity::class.java).setup().get()
        // Grid fragments are taken in fragment-manager order; the tests below treat index 0 as the
        // Recent grid and 1 as Popular.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WallpaperGridFragment>()[tab]
        val grid = fragment.view!!.findViewById<RecyclerView>(ResourceIds.IdValues.recyclerView)
        // More than one item means the house ad at position 0 and at least one wallpaper have
        // arrived.
        Backend.waitFor { grid.adapter!!.itemCount > 1 }
        return grid
    }

    /**
     * Casts every adapter item to WallpaperElement; any other item type throws ClassCastException.
     */
    private fun items(grid: RecyclerView) = (grid.adapter as WallpaperAdapter).items.map { it as WallpaperElement }

    /** The backend's first page of the App row's wallpapers in [order]. */
    private fun expected(order: String): List<JSONObject> {
        val app = Backend.find("App", "where" to """{"androidIdentifier":"com.welriren.freebeautifulwallpapershd"}""").single()
        // Keeps wallpapers whose category is among the App row's categories. The dollar sign is
        // escaped so Kotlin does not read "$in" as a string template.
        val where = JSONObject().put("category", JSONObject().put("\$in", app.getJSONArray("categories")))
        // A limit of 20 stands for one page, so grid position i + 1 corresponds to row i.
        return Backend.find("Wallpaper", "where" to where.toString(), "order" to order, "limit" to "20")
    }

    @Test
    fun recentTabShowsNewestFirstAfterHouseAd() {
        val grid = grid(0)
        val items = items(grid)
        assertEquals(WallpaperElement.ItemType.HOUSE_NATIVE_AD, items[0].type)
        // Drops the ad and compares objectIds in order, so both the set and the order of page 0
        // must match.
        assertEquals(expected("-createdAt").map { it.getString("objectId") }, items.drop(1).map { it.wallpaper!!.objectId })
        val cell = grid.findViewHolderForAdapterPosition(1) as WallpaperAdapter.WallpaperViewHolder
        // A visible thumbnail with a drawable means the image load for the first wallpaper has
        // finished.
        Backend.waitFor { cell.thumbnail.visibility == View.VISIBLE && cell.thumbnail.drawable != null }
    }

    @Test
    fun popularTabShowsMostDownloadedFirst() {
        val items = items(grid(1))
        // Compares download counts rather than ids, so wallpapers that tie on downloadsCount can
        // come back in either order without failing.
        assertEquals(expected("-downloadsCount").map { it.getInt("downloadsCount") }, items.drop(1).map { it.wallpaper!!.downloads })
    }

    @Test
    fun scrollingLoadsNextPageUntilAnEmptyPage() {
        val grid = grid(0)
        val refresh = grid.parent as SwipeRefreshLayout
        val inserted = mutableListOf<Pair<Int, Int>>()
        grid.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { inserted.add(start to count) }
        })
        // Scrolling far past the end starts the next page. It must arrive as one insertion of 6
        // rows at 21 (ad + 20), for 1 + 20 + 6 = 27 items.
        grid.scrollBy(0, 100000)
        Backend.waitFor { grid.adapter!!.itemCount == 27 && !refresh.isRefreshing }
        assertEquals(listOf(21 to 6), inserted)
        // The next load brings no rows; the refresh indicator must still stop.
        grid.scrollBy(0, 100000)
        Backend.waitFor { !refresh.isRefreshing }
        assertNotNull(grid.findViewHolderForAdapterPosition(26))
        // Scrolling up and back down after that empty page must start no further load and add no
        // items.
        grid.scrollBy(0, -100)
        grid.scrollBy(0, 100)
        assertFalse(refresh.isRefreshing)
        assertEquals(27, grid.adapter!!.itemCount)
    }

    @Test
    fun aCellBoundAgainShowsOnlyItsNewWallpaper() {
        val grid = grid(0)
        val adapter = grid.adapter as WallpaperAdapter
        // Photos not included: the first wallpaper's is fetched, the second's is there already.
        val (first, second) = ParseQuery.getQuery(Wallpaper::class.java).setLimit(2).find()
        second.photo!!.fetch<Photo>()
        var clicked: Wallpaper? = null
        adapter.setListener(object : WallpaperAdapter.OnItemClickListener {
            override fun onItemClick(wallpaper: Wallpaper) { clicked = wallpaper }
        })
        adapter.replaceItems(listOf(WallpaperElement(first), WallpaperElement(second)))
        // A view holder created outside the grid's layout lets the same cell be bound twice in a
        // row, as recycling does.
        val cell = adapter.createViewHolder(grid, WallpaperAdapter.getWallpaperViewType()) as WallpaperAdapter.WallpaperViewHolder
        adapter.bindViewHolder(cell, 0)
        adapter.bindViewHolder(cell, 1)
        // Waits until the first wallpaper's photo has arrived and the cell has a click listener,
        // so work queued for the first binding has its chance to run.
        Backend.waitFor { first.photo!!.isDataAvailable && cell.thumbnail.hasOnClickListeners() }
        // The extra sleep and idle give any late posted work time to run before the click.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        cell.thumbnail.performClick()
        // The click must report the cell's latest binding, the second wallpaper.
        assertSame(second, clicked)
    }

    @Test
    fun anEndedSessionStopsTheLoadingWithItsError() {
        var cached = false
        // Caches the App row before the session ends, so the first round gets as far as the page
        // query.
        AppConfig.fetch { _, _ -> cached = true }
        Backend.waitFor { cached }
        Backend.userWithEndedSession()
        try {
            // With the App row cached the page query fails; without it, the App row's fetch.
            repeat(2) {
                val activity = Robolectric.buildActivity(WallpapersTabsActivity::class.java).setup().get()
                val grids = activity.supportFragmentManager.fragments.filterIsInstance<WallpaperGridFragment>()
                        .map { it.view!!.findViewById<RecyclerView>(ResourceIds.IdValues.recyclerView).parent as SwipeRefreshLayout }
                Backend.waitFor { grids.none { it.isRefreshing } }
                shadowOf(Looper.getMainLooper()).idle()
                val snackbar = activity.window.decorView.findViewById<TextView>(android.support.design.R.id.snackbar_text)
                assertEquals("Invalid session token", snackbar.text.toString())
                // Clears AppConfig's cached value by reflection, so the second round must fetch
                // the App row and fail there.
                AppConfig::class.java.getDeclaredField("current").apply { isAccessible = true }.set(null, null)
            }
        } finally {
            // Logging out in finally drops the ended session even when an assertion fails.
            ParseUser.logOut()
        }
    }

    @Test
    fun outOfRangeSortIndexMeansAllTimeDownloads() {
        // Every sort order must survive a round trip through its index.
        Wallpaper.SortOrder.values().forEach { assertEquals(it, Wallpaper.getSortOrderFromIndex(Wallpaper.getSortOrderIndex(it))) }
        // Both -1 and 5 lie outside the valid indexes and must map to DOWNLOADS_ALL_TIME.
        assertEquals(Wallpaper.SortOrder.DOWNLOADS_ALL_TIME, Wallpaper.getSortOrderFromIndex(-1))
        assertEquals(Wallpaper.SortOrder.DOWNLOADS_ALL_TIME, Wallpaper.getSortOrderFromIndex(5))
    }
}
