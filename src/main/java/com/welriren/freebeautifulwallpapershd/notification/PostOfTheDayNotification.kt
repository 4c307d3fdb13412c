/*
 * Builds and posts the post-of-the-day notification; tapping it opens WallpapersTabsActivity in a
 * fresh task with the post-of-the-day extra. When decoding succeeds, a bundled image scaled to the
 * system large-icon size serves as the large icon. A fixed notification id means each new post
 * replaces the previous one.
 */
package com.welriren.freebeautifulwallpapershd.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat

import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.base.AppSettings
import com.welriren.freebeautifulwallpapershd.constants.PostOfTheDay
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.WallpapersTabsActivity

class PostOfTheDayNotification() {
    companion object {
        fun show(context: Context) {
            val notificationIntent = Intent(
                context,
                WallpapersTabsActivity::class.java
            )
            notificationIntent.putExtra(
                AppSettings.IntentKeysUtils.postOfTheDayKey(),
                PostOfTheDay.postOfTheDayField
            )
            // CLEAR_TASK only works together with NEW_TASK. Any existing task is cleared, so
            // WallpapersTabsActivity starts fresh and receives the post-of-the-day extra.
            notificationIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // FLAG_CANCEL_CURRENT with request code 0 discards the earlier PendingIntent, so a tap
            // carries this intent's current extras.
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )


            var notificationBuilder = NotificationCompat.Builder(context)
            notificationBuilder.setContentTitle(context.getString(R.string.notification_post_of_the_day_title))
            notificationBuilder.setContentText(context.getString(R.string.notification_post_of_the_day_subtitle))

            var largeIconBitmap: Bitmap? = null
            // If decodeResource returns null, the !! throws and the exception is swallowed,
            // leaving no large icon. If scaling fails instead, the unscaled bitmap remains and is
            // used.
            try {
                largeIconBitmap =
                        BitmapFactory.decodeResource(context.resources, R.drawable.image_of_the_day)
                // getDimension returns pixels as a float. toInt truncates that value, and
                // filter=false scales the bitmap without smoothing.
                val iconHeight = context.resources.getDimension(android.R.dimen.notification_large_icon_height)
                val iconWidth = context.resources.getDimension(android.R.dimen.notification_large_icon_width)
                largeIconBitmap = Bitmap.createScaledBitmap(
                    largeIconBitmap!!,
                    iconWidth.toInt(),
                    iconHeight.toInt(),
                    false
                )
            } catch (ignore: Exception) {
            }

            notificationBuilder.setSmallIcon(R.drawable.ic_photo_white_24dp)
            if (largeIconBitmap != null)
                notificationBuilder.setLargeIcon(largeIconBitmap)
            // Sets the accent colour the system applies to the notification on versions that
            // support it.
            notificationBuilder.color =
                ContextCompat.getColor(context, R.color.colorPrimary)
            // Auto-cancel removes the notification once its content intent is tapped.
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentIntent(pendingIntent)

            val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            notificationBuilder.setSound(alarmSound)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Reusing PostOfTheDay.postOfTheDayId updates an existing notification in place
            // instead of stacking another.
            notificationManager.notify(
                PostOfTheDay.postOfTheDayId,
                notificationBuilder.build()
            )
        }
    }
}
