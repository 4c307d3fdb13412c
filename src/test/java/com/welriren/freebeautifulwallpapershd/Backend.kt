package com.welriren.freebeautifulwallpapershd

import android.os.Looper
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Test helpers: run the main looper until a condition holds, and read rows straight from the
 * backend that stubs/parse-server/start.sh started (with its master key).
 */
object Backend {
    private const val SERVER = "http://localhost:1337/parse/"

    fun waitFor(timeoutMillis: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * GET classes/NAME with the given query parameters (where, order, limit, ...): the results.
     */
    fun find(className: String, vararg params: Pair<String, String>): List<JSONObject> {
        val query = params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        val connection = URL(SERVER + "classes/" + className + "?" + query).openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Parse-Application-Id", "freebeautifulwallpapershd")
        connection.setRequestProperty("X-Parse-Master-Key", "wallpapers-local-master-key")
        val results = JSONObject(connection.inputStream.bufferedReader().readText()).getJSONArray("results")
        return (0 until results.length()).map { results.getJSONObject(it) }
    }

    fun get(className: String, objectId: String): JSONObject =
            find(className, "where" to JSONObject().put("objectId", objectId).toString()).single()
}
