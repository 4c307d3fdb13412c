/*
 * Parse-backed user subclass that writes profile fields into the user record and sends favorite
 * checks and changes to the server. A favorite check counts Like rows that match the logged-in
 * user and the given wallpaper. Adding and removing favorites call cloud functions with the
 * wallpaper's object id. Private wrapper classes turn each Parse callback into the shape the
 * caller passed in.
 */
package com.welriren.freebeautifulwallpapershd.constants

import com.welriren.freebeautifulwallpapershd.base.CloudFunctions
import com.parse.CountCallback
import com.parse.DeleteCallback
import com.parse.FunctionCallback
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseQuery
import com.parse.ParseUser
import com.parse.SaveCallback
import java.util.Date
import java.util.HashMap

/**
 * The class name "_User" maps this subclass onto Parse's built-in user class.
 */
@ParseClassName("_User")
open class AppUser : ParseUser(){
    companion object {
        private const val USERNAME_KEY = "username"
        private const val PASSWORD_KEY = "password"
        private const val FIRST_NAME_KEY = "firstName"
        private const val LAST_NAME_KEY = "lastName"
        private const val LAST_ACTIVE_AT_KEY = "lastActiveAt"
        private const val ONLINE_KEY = "online"

        val firstNameKey: String
            get() = FIRST_NAME_KEY

        /**
         * Casts the SDK's current user; the result is null when nobody is logged in.
         */
        val currentUser: AppUser? get(){ return getCurrentUser() as AppUser?}
        fun isLoggedIn(): Boolean { return currentUser !=null}
    }

    val language: Language?
        get() = getParseObject("language") as Language?

    fun setFirstName(firstName: String?) = put(firstNameKey, firstName)

    fun setDisplayName(displayName: String?) = put("displayName", displayName)

    fun setGender(gender: String?) = put("gender", gender)

    fun setBirthday(birthday: Date?) =put("birthday", birthday)

    fun setAgeRangeMin(ageRangeMin: Int?) =put("ageRangeMin", ageRangeMin)

    /**
     * Runs a server-side count instead of fetching rows, so only the number of matching Like
     * records comes back.
     */
    fun checkWallpaperSaved(wallpaper: Wallpaper, callback: (Boolean, ParseException?) -> Unit) {
        val query = ParseQuery.getQuery(Like::class.java)
        query.whereEqualTo(Like.userField, AppUser.currentUser)
        query.whereEqualTo(Like.wallpaperField, wallpaper)
        query.countInBackground(CountCallbackWrapper(callback))
    }

    fun addFavorite(wallpaper: Wallpaper, callback: SaveCallback?) {
        // The like is done by a cloud function keyed by the wallpaper's object id; nothing here
        // changes the local likes counter.
        CloudFunctions.likeWallpaper(wallpaper.objectId, SaveCallbackWrapper(callback))
    }

    fun removeFavorite(wallpaper: Wallpaper, callback: DeleteCallback?) {
        CloudFunctions.unlikeWallpaper(wallpaper.objectId , DeleteCallbackWrapper(callback))
    }

    private class CountCallbackWrapper (private val callback: (Boolean, ParseException?)-> Unit) :CountCallback {
        override fun done(count: Int, e: ParseException?) {
            // For example, a count of 2 with no error gives true, a count of 0 gives false, and
            // any exception gives false along with that exception.
            callback.invoke(e == null && count > 0, e)
        }
    }

    /**
     * Adapts a cloud-function callback to SaveCallback: the caller learns only the error, and the
     * function result is not inspected.
     */
    private class SaveCallbackWrapper (private val callback: SaveCallback?) : FunctionCallback<Any> {
        override fun done(result: Any?, e: ParseException?) {
            handleResult(result as HashMap<*, *>?, e)
        }

        private fun handleResult(result: HashMap<*, *>?, e: ParseException?) {
            callback?.done(e)
        }
    }

    /**
     * Same adaptation as SaveCallbackWrapper, but it hands the error to a DeleteCallback for the
     * unlike path.
     */
    private class DeleteCallbackWrapper (private val callback: DeleteCallback?) : FunctionCallback<Any> {
        override fun done(result: Any?, e: ParseException?) {
            handleResult(result as HashMap<*, *>?, e)
        }

        private fun handleResult(result: HashMap<*, *>?, e: ParseException?) {
            callback?.done(e)
        }
    }

}
