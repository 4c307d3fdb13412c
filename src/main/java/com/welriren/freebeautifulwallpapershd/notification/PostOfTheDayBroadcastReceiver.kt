/*
 * Reacts to broadcasts: after boot it reschedules the alarm through PostOfTheDayAlarm, and for any
 * other intent, such as the alarm itself, it posts the notification.
 */
package com.welriren.freebeautifulwallpapershd.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PostOfTheDayBroadcastReceiver : BroadcastReceiver() {

    private var appContext: Context? = null

    private var alarmScheduler: PostOfTheDayAlarm? = null

    override fun onReceive(context: Context, intent: Intent) {
        appContext = context

        alarmScheduler = PostOfTheDayAlarm(context)
        // Alarms do not survive a reboot, so they are rescheduled here.
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            alarmScheduler!!.ensureScheduled()
        } else {
            showPostOfTheDayNotification()

        }
    }

    private fun showPostOfTheDayNotification() {
        PostOfTheDayNotification.show(appContext!!)
    }
}
