/*
 * Maps the Parse "App" class and keeps one process-wide cached copy of it. fetch answers from the
 * cache when it is set; otherwise it queries by the device's androidIdentifier through
 * FetchCallback, which stores a successful result before passing it on. Once fetched, the
 * instance's category list scopes both wallpaper queries. queryWallpapers loads one sorted page.
 * fetchRandomWallpaper first counts the matching rows and then loads a single row at a random
 * offset within that count.
 */
package com.welriren.freebeautifulwallpapershd.constants

import com.welriren.freebeautifulwallpapershd.base.AppSettings
import com.welriren.freebeautifulwallpapershd.util.RandomHelper
import com.parse.CountCallback
import com.parse.FindCallback
import com.parse.GetCallback
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery

@ParseClassName("App")
class AppConfig : ParseObject() {

    companion object {
        /**
         * Shared by every caller of fetch. It stays null until a query succeeds.
         */
        private var current: AppConfig? = null

        private fun currentApp(): AppConfig? {
            return current
        }

        /**
         * When cached, the callback runs at once on the calling thread. Otherwise it runs later
         * from the Parse query. Calls made before the first query completes each start their own
         * query, because the cache is only filled on completion.
         */
        fun fetch(callback: GetCallback<AppConfig>) {
            val app = currentApp()
            if (app != null) {
                callback.done(app, null)
            } else {
                fetchByIdentifier(AppSettings.IntentKeysUtils.androidIdentifier(), FetchCallback(callback))
            }
        }

        private fun fetchByIdentifier(identifier: String, callback: GetCallback<AppConfig>) {
            val query = ParseQuery.getQuery(AppConfig::class.java)
            // getFirstInBackground returns only the first matching row, so at most one App is
            // cached per identifier.
            query.whereEqualTo("androidIdentifier", identifier).getFirstInBackground(callback)
        }

        private fun storeApp(app: AppConfig?) {
            current = app
        }

        /**
         * Wraps the caller's callback. A successful result is cached first. On error nothing is
         * cached, so the next fetch queries again.
         */
        private class FetchCallback(private val callback: GetCallback<AppConfig>) : GetCallback<AppConfig> {

            override fun done(app: AppConfig?, e: ParseException?) {
                onFetched(app, e)
            }

            /**
             * The result is stored before the caller's callback runs, so any fetch made from
             * inside that callback is answered from the cache.
             */
            fun onFetched(app: AppConfig?, e: ParseException?) {
                if (e == null) {
                    storeApp(app)
                }
                callback.done(app, e)
            }
        }
    }

    /**
     * These category pointers are the filter used by both wallpaper queries below.
     */
    val categories: List<WallpaperCategory>
        get() = getList<WallpaperCategory>("categories")

    fun queryWallpapers(sortOrder: Wallpaper.SortOrder, page: Int, findCallback: FindCallback<Wallpaper>) {
        // Pages are zero-based. For example, if pageSize() returns 20, page 2 skips 40 rows and
        // loads rows 41 to 60.
        val query = ParseQuery.getQuery(Wallpaper::class.java)
                .whereContainedIn(Wallpaper.categoryKey, categories)
                .include(Wallpaper.photoKey)
                .include(Wallpaper.categoryKey)
                .setSkip(AppSettings.IntentKeysUtils.pageSize() * page)
                .setLimit(AppSettings.IntentKeysUtils.pageSize())
        // The four download orders map to their own counter fields. Any other order falls back to
        // the configured sort key.
        val key = when(sortOrder) {
            Wallpaper.SortOrder.DOWNLOADS_DAILY -> Wallpaper.dailyDownloadsCountKey
            Wallpaper.SortOrder.DOWNLOADS_WEEKLY -> Wallpaper.weeklyDownloadsCountKey
            Wallpaper.SortOrder.DOWNLOADS_MONTHLY -> Wallpaper.monthlyDownloadsCountKey
            Wallpaper.SortOrder.DOWNLOADS_ALL_TIME -> Wallpaper.downloadsCountKey
            else -> AppSettings.IntentKeysUtils.sortKey()
        }
        // Descending order puts the highest values first.
        query.orderByDescending(key)
        query.findInBackground(findCallback)
    }

    fun fetchRandomWallpaper(callback: GetCallback<Wallpaper>) {
        // The factory builds a fresh query with the same filters for the count and for the fetch,
        // so the random offset falls within the counted rows.
        val queryFactory = {
            ParseQuery.getQuery(Wallpaper::class.java)
                    .whereContainedIn(Wallpaper.categoryKey, categories)
                    .include(Wallpaper.photoKey)
                    .include(Wallpaper.categoryKey)
        }
        queryFactory().countInBackground(RandomPostCallback(queryFactory, callback))

    }

    private class RandomPostCallback(private val queryFactory: () -> ParseQuery<Wallpaper>, private val callback: GetCallback<Wallpaper>) : CountCallback {
        override fun done(count: Int, e: ParseException?) {
            if (e == null) {
                // The skip offset comes from randomInt(0, count - 1). For example, a count of 10
                // gives bounds 0 and 9. Only one row is fetched at that offset.
                val rand = RandomHelper.nextInRange(0, count - 1)
                val query = queryFactory()
                query.setSkip(rand)
                query.setLimit(1)
                query.getFirstInBackground(callback)
            } else {
                // If the count fails, no second query is made, and the caller receives a null
                // wallpaper with the error.
                callback.done(null, e)
            }
        }
    }
}
