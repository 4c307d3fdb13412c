/*
 * Tests the set-as-wallpaper button of WallpaperActivity. Covered are the WRITE_EXTERNAL_STORAGE
 * request, the progress dialog, and the crop activity started with a 2:3 aspect. Also covered are
 * the system wallpaper set from the crop result, the rise in downloadsCount and the success
 * snackbar. Field initializers pick a random wallpaper among the first 20 and build a fresh
 * activity with it for each test. tapAndAnswer is the shared first step; tests then differ by the
 * permission answer and by whether the wallpaper was passed whole or only by id.
 */
package com.welriren.freebeautifulwallpapershd

import android.app.ProgressDialog
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import com.parse.ParseQuery
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.welriren.freebeautifulwallpapershd.constants.Wallpaper
import com.welriren.freebeautifulwallpapershd.views.wallpapers.wallpaper.WallpaperActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SetWallpaperTest {
    /**
     * getFirst blocks and throws when the skip passes the last row; include("photo") fetches the
     * photo pointer along with the wallpaper.
     */
    private val wallpaper: Wallpaper = ParseQuery.getQuery(Wallpaper::class.java).include("photo")
            .setSkip(kotlin.random.Random.nextInt(20)).first
    /**
     * This is a getter, so every read fetches the row again; that lets the values read before and
     * after differ.
     */
    private val downloads get() = Backend.get("Wallpaper", wallpaper.objectId).getInt("downloadsCount")
    private val activity = Robolectric.buildActivity(WallpaperActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WallpaperActivity::class.java)
                    .putExtra("type", "wallpaper").putExtra("wallpaper", wallpaper)).setup().get()

    /** Taps "set as wallpaper" and answers the storage request with [result]. */
    private fun tapAndAnswer(result: Int, activity: WallpaperActivity = this.activity) {
        activity.findViewById<android.view.View>(R.id.content_wallpaper_set_as_wallpaper_relative_layout).performClick()
        // lastRequestedPermission is the request made by the tap; the assert fails if storage was
        // not among the permissions asked for.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // Consuming that launch here means later nextStartedActivityForResult calls see only what
        // the activity starts after the answer.
        shadowOf(activity).nextStartedActivityForResult // the permission dialog
        // Every requested permission gets the same result, in the order asked.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { result })
    }

    @Test
    fun grantedDownloadsCropsAndSetsWallpaper() {
        // The count is read before the tap, as the baseline for the later check of one more
        // download.
        val before = downloads
        tapAndAnswer(PackageManager.PERMISSION_GRANTED)
        // Right after the grant a ProgressDialog must be showing; the cast fails if the latest
        // dialog is of another kind or there is none.
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(dialog.isShowing)
        var started: ShadowActivity.IntentForResult? = null
        // Each check takes the next activity started for result and keeps it in started; by the
        // time one appears, the dialog must be gone.
        Backend.waitFor { shadowOf(activity).nextStartedActivityForResult.also { started = it } != null }
        assertFalse(dialog.isShowing)
        val crop = started!!.intent
        assertEquals(203, started!!.requestCode)
        assertEquals(CropImageActivity::class.java.name, crop.component!!.className)
        // The default of 0 makes a missing extra fail as [0, 0] instead of throwing; the crop must
        // be 2 wide by 3 high.
        assertEquals(listOf(2, 3), listOf(crop.getIntExtra("crop.aspectX", 0), crop.getIntExtra("crop.aspectY", 0)))

        // The cropper runs with the same intent, and its result code and data are handed back to
        // WallpaperActivity as if it had finished.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop).setup().get()
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)

        // A bitmap must now be set as the system wallpaper in the shadow WallpaperManager.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        // The count must rise by exactly one over the value read before the tap.
        Backend.waitFor { downloads == before + 1 }
        // Idling lets the posted snackbar show before its text view is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val text = activity.window.decorView.findViewById<TextView>(android.support.design.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.successfully_installed), text.text.toString())
    }

    @Test
    fun tappedBeforeTheWallpaperIsFetchedLeavesNothingBlocked() {
        // create() only: the activity holds just the wallpaper's id and is not started or resumed,
        // so the tap comes before any wallpaper is loaded.
        val byId = Robolectric.buildActivity(WallpaperActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), WallpaperActivity::class.java)
                        .putExtra("type", "id").putExtra("wallpaperId", wallpaper.objectId)).create().get()
        tapAndAnswer(PackageManager.PERMISSION_GRANTED, byId)
        // The cast requires that a ProgressDialog was made; it must not be left showing.
        assertFalse((ShadowDialog.getLatestDialog() as ProgressDialog).isShowing)
        // After the grant, the button must still accept taps.
        assertTrue(byId.findViewById<android.view.View>(R.id.content_wallpaper_set_as_wallpaper_relative_layout).isClickable)
    }

    @Test
    fun deniedDownloadsNothing() {
        tapAndAnswer(PackageManager.PERMISSION_DENIED)
        // Idling runs anything the denial posted before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // A null latest dialog also passes, since null is not a ProgressDialog.
        assertFalse(ShadowDialog.getLatestDialog() is ProgressDialog)
        // tapAndAnswer already consumed the permission dialog, so any entry here would be a launch
        // made after the denial.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
