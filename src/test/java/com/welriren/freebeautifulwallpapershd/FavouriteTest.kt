/*
 * Checks the heart button on the wallpaper screen. Signed out, it starts the login screen. Signed
 * in, it creates and removes the user's Like row and moves the wallpaper's likesCount up and down.
 * Each test instance picks one of the first 20 wallpapers at random. After the fab's tag shows the
 * server's answer, state is read back with REST queries on Like and Wallpaper.
 */
package com.welriren.freebeautifulwallpapershd

import android.content.Intent
import android.support.design.widget.FloatingActionButton
import com.parse.ParseQuery
import com.parse.ParseUser
import com.welriren.freebeautifulwallpapershd.constants.AppUser
import com.welriren.freebeautifulwallpapershd.constants.Wallpaper
import com.welriren.freebeautifulwallpapershd.views.login.LoginActivity
import com.welriren.freebeautifulwallpapershd.views.wallpapers.wallpaper.WallpaperActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavouriteTest {
    /**
     * Runs a blocking query when the test instance is made, so the backend must answer before any
     * test starts. A skip of 0–19 picks one of the first 20 rows.
     */
    private val wallpaper: Wallpaper = ParseQuery.getQuery(Wallpaper::class.java).include("photo")
            .setSkip(kotlin.random.Random.nextInt(20)).first

    private fun open(shown: Wallpaper = wallpaper): WallpaperActivity = Robolectric.buildActivity(WallpaperActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WallpaperActivity::class.java)
                    .putExtra("type", "wallpaper").putExtra("wallpaper", shown)).setup().get()

    /**
     * Builds a pointer in Parse's REST form, used to match Like rows by user and by wallpaper.
     */
    private fun pointer(cls: String, id: String) = JSONObject().put("__type", "Pointer").put("className", cls).put("objectId", id)
    private fun likeRows(user: ParseUser) = Backend.find("Like", "where" to JSONObject()
            .put("user", pointer("_User", user.objectId)).put("wallpaper", pointer("Wallpaper", wallpaper.objectId)).toString()).size
    /**
     * optInt gives 0 while the row has no likesCount.
     */
    private fun likesCount() = Backend.get("Wallpaper", wallpaper.objectId).optInt("likesCount")

    @After
    fun logOut() = ParseUser.logOut()

    @Test
    fun signedOutHeartOpensLogin() {
        ParseUser.logOut()
        val activity = open()
        activity.findViewById<FloatingActionButton>(R.id.fab).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Waits until the screen has the server's answer, then returns the heart's icon. */
    private fun heart(fab: FloatingActionButton, tag: String): Int {
        // The tag turns to "like" or "dislike" only once the answer is in, so the icon is never
        // read in the middle of a request.
        Backend.waitFor { fab.tag == tag }
        return shadowOf(fab.drawable).createdFromResId
    }

    @Test
    fun signedInHeartAddsAndRemovesLike() {
        // A fresh user has no Like rows, so the heart must start empty.
        val user = AppUser().apply { username = "fav" + System.nanoTime(); setPassword("secret"); signUp() }
        val before = likesCount()
        var fab = open().findViewById<FloatingActionButton>(R.id.fab)
        assertEquals(R.drawable.ic_favorite_border_white_24dp, heart(fab, "dislike"))
        // The second screen shows the wallpaper at skip 20, outside the random 0–19 range. The
        // first screen's fab must still act on its own wallpaper.
        open(ParseQuery.getQuery(Wallpaper::class.java).include("photo").setSkip(20).first) // a second screen on top
        fab.performClick()
        assertEquals(R.drawable.ic_favorite_white_24dp, heart(fab, "like"))
        assertEquals(1, likeRows(user))
        // likesCount is compared with its value before the test, so likes left by other runs do
        // not matter.
        assertEquals(before + 1, likesCount())

        // A new screen for the same wallpaper must load the existing like from the backend.
        fab = open().findViewById(R.id.fab)
        assertEquals(R.drawable.ic_favorite_white_24dp, heart(fab, "like"))
        fab.performClick()
        assertEquals(R.drawable.ic_favorite_border_white_24dp, heart(fab, "dislike"))
        assertEquals(0, likeRows(user))
        assertEquals(before, likesCount())
    }
}
