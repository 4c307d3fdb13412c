/*
 * Converts between dp and pixels using the system display density, truncating each result toward
 * zero.
 */
package com.welriren.freebeautifulwallpapershd.util

import android.content.res.Resources

object DensityHelper {
    fun dpToPx(dp: Int):  Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun pxToDp(px: Int): Int {
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }
} /* END CLASS */
