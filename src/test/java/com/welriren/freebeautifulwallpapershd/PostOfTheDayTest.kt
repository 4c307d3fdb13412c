/*
 * Checks the post-of-the-day alarm through Robolectric's shadow of the app's AlarmManager. The
 * first test rewrites the saved mode in SharedPreferences and sends a boot broadcast. It then
 * checks the single repeating RTC_WAKEUP alarm that results, or that none remains when the mode is
 * off. The second test fires the alarm armed at app start and checks notification 1020. It then
 * follows the notification's content intent through WallpapersTabsActivity to WallpaperActivity,
 * and checks that the opened wallpaper belongs to one of this app's categories.
 */
package com.welriren.freebeautifulwallpapershd

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.welriren.freebeautifulwallpapershd.constants.Wallpaper
import com.welriren.freebeautifulwallpapershd.notification.PostOfTheDayAlarm
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.WallpapersTabsActivity
import com.welriren.freebeautifulwallpapershd.views.wallpapers.wallpaper.WallpaperActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class PostOfTheDayTest {
    /**
     * A new instance is made for each test, so these fields refer to the application and
     * AlarmManager of the running test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val alarms = shadowOf(manager)

    @Test
    fun bootArmsAlarmBySavedMode() {
        // The default zone is saved here and restored in finally, so other tests never run in UTC.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")) // no DST shift in the added days
        try {
            // The preferences file and the key inside it share the name notificationPostOfTheDay.
            val prefs = app.getSharedPreferences("notificationPostOfTheDay", Context.MODE_PRIVATE)
            // One hour in milliseconds: daily is 24 of these, weekly 168.
            val hour = 3600000L
            // mode (null: unset, daily), interval, calendar fields the first alarm must hold
            for ((mode, interval, fields) in listOf(
                    Triple(null, 24 * hour, mapOf(Calendar.HOUR_OF_DAY to 9)),
                    Triple(PostOfTheDayAlarm.modeWeekly, 7 * 24 * hour,
                            mapOf(Calendar.HOUR_OF_DAY to 9, Calendar.DAY_OF_WEEK to Calendar.SUNDAY)),
                    Triple(PostOfTheDayAlarm.modeHourly, hour, mapOf()),
                    Triple(PostOfTheDayAlarm.modeOff, 0L, mapOf()))) {
                // armed at app start; off must cancel the hourly alarm itself
                if (mode != PostOfTheDayAlarm.modeOff) alarms.scheduledAlarms.forEach { manager.cancel(it.operation) }
                // clear() drops the previous iteration's mode, so the null case really tests an
                // unset key; commit writes synchronously, so the boot receiver reads the new
                // value.
                val edit = prefs.edit().clear()
                if (mode != null) edit.putInt("notificationPostOfTheDay", mode)
                edit.commit()
                // Idling the main looper runs the boot receiver before the alarm list is read.
                app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
                shadowOf(Looper.getMainLooper()).idle()
                // now is taken after the receiver ran, so it is no earlier than the moment the
                // alarm was computed.
                val now = System.currentTimeMillis()
                // Off follows hourly in the list, and nothing was cancelled for it, so an empty
                // list shows that the boot itself removed the hourly alarm.
                if (mode == PostOfTheDayAlarm.modeOff) {
                    assertTrue(alarms.scheduledAlarms.isEmpty())
                    continue
                }
                // single() fails if the boot left no alarm or more than one.
                val alarm = alarms.scheduledAlarms.single()
                assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
                assertEquals(interval, alarm.interval)
                // The trigger must fall between 5 s before now and one interval after it: for
                // hourly with now at 10:20:00, that is 10:19:55 to 11:20:00. The message names the
                // mode, printed as null for the unset case.
                assertTrue("$mode", alarm.triggerAtTime in now - 5000..now + interval)
                val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
                // Every mode fires at second 15; minutes are never checked.
                assertEquals(15, at.get(Calendar.SECOND))
                // Daily must fire at hour 9, and weekly at hour 9 on a Sunday; hourly adds no
                // field. In UTC, a daily alarm at 09:00:15 passes.
                fields.forEach { (field, value) -> assertEquals("$mode", value, at.get(field)) }
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun alarmPostsNotificationThatOpensRandomWallpaper() {
        alarms.fireAlarm(alarms.scheduledAlarms.single()) // armed by the Application's onCreate
        // Idling runs the alarm's receiver, so the notification is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // getNotification gives null when nothing was posted under id 1020, and the next line then
        // fails.
        val n = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(1020)
        assertEquals("Wallpaper of the day", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("A new wallpaper is waiting for you", n.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(R.drawable.ic_photo_white_24dp, n.smallIcon.resId)
        assertNotNull(n.getLargeIcon())
        // 0xFF3F51B5 is 4282339765, above Int.MAX_VALUE, so Kotlin types it as Long; toInt() wraps
        // it to -12627531, the signed form that Notification.color holds.
        assertEquals(0xFF3F51B5.toInt(), n.color)

        // savedIntent is the intent inside the notification's content PendingIntent; starting the
        // tabs activity with it acts like a tap on the notification.
        val opened = shadowOf(n.contentIntent).savedIntent
        val tabs = Robolectric.buildActivity(WallpapersTabsActivity::class.java, opened).setup().get()
        var started: Intent? = null
        // peekNextStartedActivity does not consume the intent, so each check rereads the pending
        // launch until its target is WallpaperActivity.
        Backend.waitFor { started = shadowOf(tabs).peekNextStartedActivity(); started?.component?.className == WallpaperActivity::class.java.name }
        val wallpaper = started!!.getParcelableExtra<Wallpaper>("wallpaper")!!
        // The opened wallpaper's category id, read fresh from the backend, must be among the
        // categories of the App row whose androidIdentifier is this package; single() requires
        // exactly one such row.
        val category = Backend.get("Wallpaper", wallpaper.objectId).getJSONObject("category").getString("objectId")
        val appRow = Backend.find("App", "where" to JSONObject().put("androidIdentifier", app.packageName).toString()).single()
        val categories = appRow.getJSONArray("categories")
        assertTrue((0 until categories.length()).any { categories.getJSONObject(it).getString("objectId") == category })
    }
}
