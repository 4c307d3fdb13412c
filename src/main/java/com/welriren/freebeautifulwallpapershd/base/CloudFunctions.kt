/*
 * Wraps the server's cloud functions behind one private call(). Each call sends a single named
 * string parameter and returns at once, with the outcome delivered later to the caller's
 * FunctionCallback.
 */
package com.welriren.freebeautifulwallpapershd.base

import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.welriren.freebeautifulwallpapershd.constants.Language
import java.util.HashMap

/**
 * The server's cloud functions; Parse sends the signed-in user's session with each call.
 */
object CloudFunctions {
    /**
     * Returns the object itself, so callers can write CloudFunctions.instance or use the object
     * directly.
     */
    val instance: CloudFunctions
        get() = this

    fun likeWallpaper(wallpaperId: String, callback: FunctionCallback<Any>) = call("likeWallpaper", "wallpaperId", wallpaperId, callback)

    fun unlikeWallpaper(wallpaperId: String, callback: FunctionCallback<Any>) = call("unlikeWallpaper", "wallpaperId", wallpaperId, callback)

    fun incrementDownloads(wallpaperId: String, callback: FunctionCallback<Any>) = call("incrementDownloads", "wallpaperId", wallpaperId, callback)

    fun incrementViews(wallpaperId: String, callback: FunctionCallback<Any>) = call("incrementViews", "wallpaperId", wallpaperId, callback)

    /**
     * Sends only the Language's objectId, not the object itself.
     */
    fun createEmailProfile(language: Language, callback: FunctionCallback<HashMap<String, String>>) = call("createEmailProfile", "languageId", language.objectId, callback)

    fun createFacebookProfile(languageId: String, callback: FunctionCallback<HashMap<String, String>>) = call("createFacebookProfile", "languageId", languageId, callback)

    /**
     * T is whatever the callback declares; the actual type of the result is not checked here.
     */
    private fun <T> call(name: String, key: String, value: String, callback: FunctionCallback<T>) {
        ParseCloud.callFunctionInBackground(name, hashMapOf(key to value), callback)
    }
}
