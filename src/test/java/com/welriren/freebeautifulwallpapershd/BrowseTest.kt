package com.welriren.freebeautifulwallpapershd

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.welriren.freebeautifulwallpapershd.constants.Wallpaper
import com.welriren.freebeautifulwallpapershd.views.wallpapers.element.WallpaperAdapter
import com.welriren.freebeautifulwallpapershd.views.wallpapers.element.WallpaperElement
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.WallpapersTabsActivity
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.grid.WallpaperGridFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    /** The grid of tab [tab] once page 0 is in. */
    private fun grid(tab: Int): RecyclerView {
        val activity = Robolectric.buildActivity(WallpapersTabsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WallpaperGridFragment>()[tab]
        val grid = fragment.view!!.findViewById<RecyclerView>(ResourceIds.IdValues.recyclerView)
        Backend.waitFor { grid.adapter!!.itemCount > 1 }
        return grid
    }

    private fun items(grid: RecyclerView) = (grid.adapter as WallpaperAdapter).items.map { it as WallpaperElement }

    /** The backend's first page of the App row's wallpapers in [order]. */
    private fun expected(order: String): List<JSONObject> {
        val app = Backend.find("App", "where" to """{"androidIdentifier":"com.welriren.freebeautifulwallpapershd"}""").single()
        val where = JSONObject().put("category", JSONObject().put("\$in", app.getJSONArray("categories")))
        return Backend.find("Wallpaper", "where" to where.toString(), "order" to order, "limit" to "20")
    }

    @Test
    fun recentTabShowsNewestFirstAfterHouseAd() {
        val grid = grid(0)
        val items = items(grid)
        assertEquals(WallpaperElement.ItemType.HOUSE_NATIVE_AD, items[0].type)
        assertEquals(expected("-createdAt").map { it.getString("objectId") }, items.drop(1).map { it.wallpaper!!.objectId })
        val cell = grid.findViewHolderForAdapterPosition(1) as WallpaperAdapter.WallpaperViewHolder
        Backend.waitFor { cell.thumbnail.visibility == View.VISIBLE && cell.thumbnail.drawable != null }
    }

    @Test
    fun popularTabShowsMostDownloadedFirst() {
        val items = items(grid(1))
        assertEquals(expected("-downloadsCount").map { it.getInt("downloadsCount") }, items.drop(1).map { it.wallpaper!!.downloads })
    }

    @Test
    fun scrollingLoadsNextPageUntilAnEmptyPage() {
        val grid = grid(0)
        val refresh = grid.parent as SwipeRefreshLayout
        grid.scrollBy(0, 100000)
        Backend.waitFor { grid.adapter!!.itemCount == 27 && !refresh.isRefreshing }
        grid.scrollBy(0, 100000)
        Backend.waitFor { !refresh.isRefreshing }
        assertNotNull(grid.findViewHolderForAdapterPosition(26))
        grid.scrollBy(0, -100)
        grid.scrollBy(0, 100)
        assertFalse(refresh.isRefreshing)
        assertEquals(27, grid.adapter!!.itemCount)
    }

    @Test
    fun outOfRangeSortIndexMeansAllTimeDownloads() {
        Wallpaper.SortOrder.values().forEach { assertEquals(it, Wallpaper.getSortOrderFromIndex(Wallpaper.getSortOrderIndex(it))) }
        assertEquals(Wallpaper.SortOrder.DOWNLOADS_ALL_TIME, Wallpaper.getSortOrderFromIndex(-1))
        assertEquals(Wallpaper.SortOrder.DOWNLOADS_ALL_TIME, Wallpaper.getSortOrderFromIndex(5))
    }
}
