/*
 * Models a wallpaper record stored in Parse and reads its counters, title, photo and owner fields
 * by key. A companion fetch loads one wallpaper by id with its photo and category pointers
 * included. The companion also maps sort orders to fixed integer indices and back. Download and
 * view counts are raised through cloud functions, and each result is wrapped before it reaches an
 * optional Boolean callback.
 */
package com.welriren.freebeautifulwallpapershd.constants

import com.parse.FunctionCallback
import com.parse.GetCallback
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.welriren.freebeautifulwallpapershd.base.CloudFunctions
import java.util.HashMap

@ParseClassName("Wallpaper")
class Wallpaper : ParseObject (){
    /**
     * Sort choices for wallpaper lists; the companion helpers below convert them to and from plain
     * integers.
     */
    enum class SortOrder {
        DOWNLOADS_DAILY,
        DOWNLOADS_WEEKLY,
        DOWNLOADS_MONTHLY,
        DOWNLOADS_ALL_TIME,
        CREATED_AT
    }

    companion object {
        private const val TITLE_KEY = "title"
        private const val PHOTO_KEY = "photo"
        private const val CATEGORY_KEY = "category"
        private const val HIDDEN_KEY = "hidden"
        private const val OWNERNAME_KEY = "ownername"
        private const val REALNAME_KEY = "realname"
        private const val OWNER_PROFILE_KEY = "owner_profile"
        private const val VIEWS_COUNT_KEY = "viewsCount"
        private const val DOWNLOADS_COUNT_KEY = "downloadsCount"
        private const val LIKES_COUNT_KEY = "likesCount"
        private const val DAILY_DOWNLOADS_COUNT_KEY = "dailyDownloadsCount"
        private const val WEEKLY_DOWNLOADS_COUNT_KEY = "weeklyDownloadsCount"
        private const val MONTHLY_DOWNLOADS_COUNT_KEY = "monthlyDownloadsCount"
        private const val PAGE_SIZE = 30

        val titleKey: String
            get() = TITLE_KEY
        val photoKey: String
            get() = PHOTO_KEY
        val categoryKey: String
            get() = CATEGORY_KEY

        val ownernameKey: String
            get() = OWNERNAME_KEY
        val realnameKey: String
            get() = REALNAME_KEY
        val ownerProfileKey: String
            get() = OWNER_PROFILE_KEY
        val viewsCountKey: String
            get() = VIEWS_COUNT_KEY
        val downloadsCountKey: String
            get() = DOWNLOADS_COUNT_KEY
        val likesCountKey: String
            get() = LIKES_COUNT_KEY
        val dailyDownloadsCountKey: String
            get() = DAILY_DOWNLOADS_COUNT_KEY
        val weeklyDownloadsCountKey: String
            get() = WEEKLY_DOWNLOADS_COUNT_KEY
        val monthlyDownloadsCountKey: String
            get() = MONTHLY_DOWNLOADS_COUNT_KEY

        /**
         * The include calls make the server return the photo and category objects filled in, so
         * the photo getter can read them without a second fetch.
         */
        fun fetchById(id :String, callback: GetCallback<Wallpaper>)
        {
            val query= ParseQuery.getQuery(Wallpaper::class.java)
            query.include(photoKey)
            query.include(categoryKey)
            query.getInBackground(id, GetCallbackWrapper(callback))
        }

        /**
         * The numbers are spelled out instead of using ordinal, so reordering the enum entries
         * does not change them.
         */
        fun getSortOrderIndex(type: SortOrder): Int {
            return when (type) {
                SortOrder.DOWNLOADS_DAILY -> 0
                SortOrder.DOWNLOADS_WEEKLY -> 1
                SortOrder.DOWNLOADS_MONTHLY -> 2
                SortOrder.DOWNLOADS_ALL_TIME -> 3
                SortOrder.CREATED_AT -> 4
            }
        }

        /**
         * Inverse of getSortOrderIndex. Any unknown index, for example -1 or 7, falls back to
         * DOWNLOADS_ALL_TIME instead of throwing.
         */
        fun getSortOrderFromIndex(index: Int): SortOrder {
            return when (index) {
                0 -> SortOrder.DOWNLOADS_DAILY
                1 -> SortOrder.DOWNLOADS_WEEKLY
                2 -> SortOrder.DOWNLOADS_MONTHLY
                3 -> SortOrder.DOWNLOADS_ALL_TIME
                4 -> SortOrder.CREATED_AT
                else -> SortOrder.DOWNLOADS_ALL_TIME
            }
        }

        /**
         * Passes the fetched wallpaper and the error straight through to the caller's callback.
         */
        private class GetCallbackWrapper(private val callback: GetCallback<Wallpaper>) : GetCallback<Wallpaper> {
            override fun done(wallpaper: Wallpaper?, e: ParseException?) {
                handleResult(wallpaper, e)
            }
            fun handleResult(wallpaper: Wallpaper?, e: ParseException?) {
                callback.done(wallpaper, e)
            }
        }
    }

    /**
     * Parse's getInt returns 0 when the field is missing, so absent counters read as zero.
     */
    val views: Int get() = getInt(VIEWS_COUNT_KEY)

    val downloads: Int get() = getInt(DOWNLOADS_COUNT_KEY)

    val likes: Int get() = getInt(LIKES_COUNT_KEY)

    val title: String? get() = getString(TITLE_KEY)

    /**
     * The cast yields null when no photo pointer is set; fetchById includes this object, so its
     * data comes back with the wallpaper.
     */
    val photo: Photo? get() = getParseObject(PHOTO_KEY) as Photo?

    // Prefers the real name and falls back to the owner name
    val displayOwnerName: String?
        get() = if (getString(REALNAME_KEY) != null) getString(REALNAME_KEY) else getString(OWNERNAME_KEY)

    val ownerProfile : String? get() = getString(OWNER_PROFILE_KEY)

    /**
     * The server increments the counter by object id; nothing here refreshes the local downloads
     * value, so a re-fetch is needed to see the new count.
     */
    fun incrementDownloads(callback: ((Boolean) -> Unit)?) {
        CloudFunctions.incrementDownloads(objectId, DownloadCallbackWrapper(callback))
    }

    fun incrementViews(callback: ((Boolean) -> Unit)?) {
        CloudFunctions.incrementViews(objectId, ViewCallbackWrapper(callback))
    }

   /**
    * Casts the function result without reading it; the callback gets only the Boolean e != null,
    * computed from the error alone.
    */
   private class DownloadCallbackWrapper (private val callback: ((Boolean) -> Unit)?) : FunctionCallback<Any> {
        override fun done(result: Any?, e: ParseException?) {
            handleResult(result as HashMap<*, *>?, e)
        }

        fun handleResult(result: HashMap<*, *>?, e: ParseException?) {
            callback?.invoke(e != null)
        }
    }

    /**
     * Mirrors DownloadCallbackWrapper for view increments: the result is not inspected, and the
     * callback receives e != null.
     */
    private class ViewCallbackWrapper (private val callback: ((Boolean) -> Unit)?) : FunctionCallback<Any> {
        override fun done(result: Any?, e: ParseException?) {
            handleResult(result as HashMap<*, *>?, e)
        }

        fun handleResult(result: HashMap<*, *>?, e: ParseException?) {
            callback?.invoke( e != null)
        }
    }
}
