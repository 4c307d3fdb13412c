/*
 * Builds the launcher activity as the app opens it and checks its tab titles, action bar and
 * single banner child. It waits for the first wallpaper thumbnail and for the loading dialog to
 * close. It then prints the visible texts and renders the decor view into a PNG. GraphicsMode
 * NATIVE has Robolectric draw with real graphics, so drawing the view into the bitmap produces its
 * pixels.
 */
package com.welriren.freebeautifulwallpapershd

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.WallpapersTabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The launch, and the README's start command: the launcher screen as the app opens it, its texts
 * printed and a screenshot saved (target/launcher.png, or -Dscreenshot=FILE).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest {
    @Test
    fun launcherShowsToolbarTabsBannerAndFirstPage() {
        val activity = Robolectric.buildActivity(WallpapersTabsActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(ResourceIds.IdValues.tabLayout)
        assertEquals(listOf("Recent", "Popular", "More apps"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertNotNull(activity.supportActionBar)
        assertEquals(1, activity.findViewById<LinearLayout>(ResourceIds.IdValues.banner).childCount)

        val grid = activity.findViewById<RecyclerView>(ResourceIds.IdValues.recyclerView)
        // Position 1 is the first wallpaper after the house ad. The ?. chain yields null, and so
        // false, until the holder and its image exist.
        Backend.waitFor { grid.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<ImageView>(R.id.thumbnailImageView)?.visibility == View.VISIBLE }
        // The loading dialog closes by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val root = activity.window.decorView
        println("Screen texts: " + texts(root).joinToString(" | "))
        // The bitmap takes the decor view's laid-out size; createBitmap throws on a width or
        // height of 0.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The default path is relative to the working directory; the screenshot system property
        // overrides it.
        val file = File(System.getProperty("screenshot", "target/launcher.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath + " (" + root.width + "x" + root.height + ")")
    }

    /**
     * Collects texts depth-first in child order. A view that is not VISIBLE drops its whole
     * subtree, and empty texts are skipped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
