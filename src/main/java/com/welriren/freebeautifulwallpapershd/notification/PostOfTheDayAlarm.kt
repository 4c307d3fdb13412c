/*
 * Schedules a repeating wake-up alarm that fires PostOfTheDayBroadcastReceiver hourly, daily or
 * weekly, or cancels that alarm, according to a mode read from private preferences.
 * ensureScheduled runs scheduleAlarm, which rebuilds the broadcast PendingIntent with request code
 * 0. isScheduled probes for that same PendingIntent, so both methods must keep the same intent and
 * request code.
 */
package com.welriren.freebeautifulwallpapershd.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.welriren.freebeautifulwallpapershd.util.RandomHelper

import java.util.Calendar

class PostOfTheDayAlarm(private val context: Context) {

    companion object {
        private const val MODE_OFF = 0
        private const val MODE_DAILY = 1
        private const val MODE_WEEKLY = 2
        private const val MODE_HOURLY = 3

        val modeOff: Int
            get() = MODE_OFF

        val modeDaily: Int
            get() = MODE_DAILY

        val modeWeekly: Int
            get() = MODE_WEEKLY

        val modeHourly: Int
            get() = MODE_HOURLY

        private val prefKey: String = "notificationPostOfTheDay"

        private val defaultWeekday: Int =
            Calendar.SUNDAY
        private val defaultHour: Int =
            9
        /**
         * Picked once when the companion object initializes, so every alarm set within one process
         * shares this minute.
         */
        private val defaultMinute: Int =
            RandomHelper.nextInRange(0, 59)

        private val defaultSecond: Int =
            15
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE)
    private val prefsEditor: SharedPreferences.Editor = prefs.edit()

    init {
        prefsEditor.apply()
    }

    /**
     * Falls back to modeDaily when the preference is unset; this class only reads the value.
     */
    val mode: Int
        get() = prefs.getInt(prefKey, modeDaily)

    fun ensureScheduled() {
        scheduleAlarm()
    }

    fun isScheduled(): Boolean {
        val intent = Intent(
            context,
            PostOfTheDayBroadcastReceiver::class.java
        )
        // With FLAG_NO_CREATE, getBroadcast returns null instead of creating a PendingIntent when
        // no matching one exists.
        val sender =
            PendingIntent.getBroadcast(context,
                0,
                intent,
                PendingIntent.FLAG_NO_CREATE
            )
        return sender != null
    }

    private fun scheduleAlarm() {
        val am =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(
            context,
            PostOfTheDayBroadcastReceiver::class.java
        )

        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent. Calling setRepeating with a
        // matching one replaces the earlier alarm instead of adding another.
        val sender =
            PendingIntent.getBroadcast(context,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT)

        val calendar =
            Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Example: at 14:40 with minute 25, the trigger becomes 14:25:15, which has already
        // passed, so one hour is added to give 15:25:15. From API 19 on, setRepeating is inexact.
        if (mode == modeHourly) {
            calendar.set(Calendar.MINUTE, defaultMinute)
            calendar.set(Calendar.SECOND, defaultSecond)

            if (calendar.timeInMillis < System.currentTimeMillis())
                calendar.timeInMillis += AlarmManager.INTERVAL_HOUR

            am.setRepeating(
                AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_HOUR,
                sender
            )
        } else if (mode == modeDaily) {
            calendar.set(Calendar.HOUR_OF_DAY, defaultHour)
            calendar.set(Calendar.MINUTE, defaultMinute)
            calendar.set(Calendar.SECOND, defaultSecond)

            if (calendar.timeInMillis < System.currentTimeMillis())
                calendar.timeInMillis += AlarmManager.INTERVAL_DAY

            am.setRepeating(
                AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY,
                sender
            )
        } else if (mode == modeWeekly) {
            calendar.set(Calendar.HOUR_OF_DAY, defaultHour)
            calendar.set(Calendar.MINUTE, defaultMinute)
            calendar.set(Calendar.SECOND, defaultSecond)
            // DAY_OF_WEEK moves within the current locale week. If the week starts on Sunday, a
            // Wednesday resolves to the Sunday already past, so seven days are added.
            calendar.set(Calendar.DAY_OF_WEEK, defaultWeekday)

            if (calendar.timeInMillis < System.currentTimeMillis())
                calendar.timeInMillis += AlarmManager.INTERVAL_DAY * 7

            am.setRepeating(
                AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY * 7,
                sender
            )
        } else if (mode == modeOff) {
            am.cancel(sender)
        }
    }
}
