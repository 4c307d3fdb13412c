/*
 * Shared plumbing for the Robolectric tests. It offers a polling loop that drains the main looper
 * between checks, and plain REST reads and writes against the local Parse backend that do not go
 * through the app's own code. The tests use waitFor to let the app's asynchronous Parse callbacks
 * land before they assert. They use find and get to compare what the app shows or saved with what
 * the server holds. grantNetworkState has to run before Parse's eventual queue is needed.
 * newDeviceId hands back a check to be polled later, after the app has saved its installation.
 */
package com.welriren.freebeautifulwallpapershd

import android.Manifest
import android.os.Looper
import android.provider.Settings
import com.parse.Parse
import com.parse.ParseInstallation
import com.parse.ParseUser
import com.welriren.freebeautifulwallpapershd.constants.AppUser
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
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

    /**
     * Polls the condition, idling the main looper so posted callbacks run, then sleeping 20 ms so
     * background threads can progress. Once the deadline passes, check throws
     * IllegalStateException("timed out"), which fails the test. A condition that is already true
     * returns at once, with no idle.
     */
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
        // Only the values are URL-encoded, so the names must be plain parameter names. With no
        // params the URL ends in a bare "?".
        val query = params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        val connection = URL(SERVER + "classes/" + className + "?" + query).openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Parse-Application-Id", "freebeautifulwallpapershd")
        connection.setRequestProperty("X-Parse-Master-Key", "wallpapers-local-master-key")
        // Reads the whole body and keeps only the results array. A non-2xx answer makes
        // inputStream throw an IOException, which fails the calling test.
        val results = JSONObject(connection.inputStream.bufferedReader().readText()).getJSONArray("results")
        return (0 until results.length()).map { results.getJSONObject(it) }
    }

    /**
     * Signs up a new user, then ends its session on the backend, as signing out elsewhere does:
     * the app keeps a token that every request is refused with.
     */
    fun userWithEndedSession() {
        // The nanoTime suffix gives each call a new username. signUp also makes this the current
        // user, whose token is sent below.
        AppUser().apply { username = "ended${System.nanoTime()}"; setPassword("secret"); signUp() }
        val connection = URL(SERVER + "logout").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("X-Parse-Application-Id", "freebeautifulwallpapershd")
        // The REST logout ends the session on the server, while ParseUser keeps its cached token.
        connection.setRequestProperty("X-Parse-Session-Token", ParseUser.getCurrentUser().sessionToken)
        check(connection.responseCode == 200)
    }

    /**
     * Looks up one row by objectId; single() throws unless exactly one row matches.
     */
    fun get(className: String, objectId: String): JSONObject =
            find(className, "where" to JSONObject().put("objectId", objectId).toString()).single()

    /**
     * ACCESS_NETWORK_STATE is granted at install on a device; Parse's saveEventually queue needs
     * it when it is made. Made without it (at Parse.initialize), the queue never runs: let Parse
     * make it again.
     */
    fun grantNetworkState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        // Reaches Parse's private static eventuallyQueue by reflection. getDeclaredField throws
        // NoSuchFieldException if the Parse SDK in use has no such field.
        val field = Parse::class.java.getDeclaredField("eventuallyQueue").apply { isAccessible = true }
        val queue = field.get(null)
        // Only a queue whose notifier field is null is dropped, by setting the static field to
        // null. A queue with a notifier, or no queue at all, is left alone.
        if (queue != null && queue.javaClass.getDeclaredField("notifier").apply { isAccessible = true }.get(queue) == null) field.set(null, null)
    }

    /** Gives the device a new ANDROID_ID; the check: the backend's installation row carries it. */
    fun newDeviceId(): () -> Boolean {
        val id = "device${System.nanoTime()}"
        // Robolectric's content resolver stores the value, so code that reads ANDROID_ID
        // afterwards sees the new id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, id)
        // The installationId is captured now, and the returned lambda runs a fresh query each time
        // it is called, which is why it fits as a waitFor condition.
        val where = JSONObject().put("installationId", ParseInstallation.getCurrentInstallation().installationId).put("deviceId", id)
        return { find("_Installation", "where" to where.toString()).isNotEmpty() }
    }
}
