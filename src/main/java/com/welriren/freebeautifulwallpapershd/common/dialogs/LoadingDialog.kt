/*
 * Shows an indeterminate progress dialog and schedules its own dismissal on the main looper 1500
 * ms later.
 */
package com.welriren.freebeautifulwallpapershd.common.dialogs

import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import com.welriren.freebeautifulwallpapershd.R

/**
 * A loading dialog that closes by itself after a short while, since nobody keeps it to close.
 */
class LoadingDialog(private val activity: Activity) {

    fun show() {
        // Each show() makes its own dialog and timer, so two calls leave two dialogs, each closing
        // on its own.
        val dialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading), true)
        Handler(Looper.getMainLooper()).postDelayed({
            if (dialog.isShowing && !activity.isFinishing) dialog.dismiss()
        }, SHOWN_MILLIS)
    }

    companion object {
        private const val SHOWN_MILLIS = 1500L
    }
}
