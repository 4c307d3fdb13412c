/*
 * Application.onCreate() sets up the process in a fixed order. It first publishes the instance,
 * then registers the Parse subclasses, then initializes Parse, then sets up Facebook login through
 * Parse, and last hands off to PostOfTheDayAlarm. The companion holds the two ways back to the
 * main screen: startMain() after login, and refresh() after a sign-in. Every other read of
 * Application.instance depends on onCreate() having run first.
 */
package com.welriren.freebeautifulwallpapershd.base

import android.app.Activity
import android.content.Intent
import com.parse.Parse
import com.parse.ParseFacebookUtils
import com.parse.ParseObject
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.constants.AppConfig
import com.welriren.freebeautifulwallpapershd.constants.AppUser
import com.welriren.freebeautifulwallpapershd.constants.Installation
import com.welriren.freebeautifulwallpapershd.constants.Language
import com.welriren.freebeautifulwallpapershd.constants.Like
import com.welriren.freebeautifulwallpapershd.constants.Photo
import com.welriren.freebeautifulwallpapershd.constants.Report
import com.welriren.freebeautifulwallpapershd.constants.UserInfo
import com.welriren.freebeautifulwallpapershd.constants.Wallpaper
import com.welriren.freebeautifulwallpapershd.constants.WallpaperCategory
import com.welriren.freebeautifulwallpapershd.notification.PostOfTheDayAlarm
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.WallpapersTabsActivity

/**
 * Registers the Parse subclasses, connects Parse to the server named in the settings and arms the
 * post-of-the-day alarm.
 */
class Application : android.app.Application() {

    companion object {
        /**
         * Set once in onCreate(); reading it earlier throws UninitializedPropertyAccessException,
         * and only this class can assign it.
         */
        lateinit var instance: Application
            private set

        /**
         * Opens the main screen as a fresh task, so the login screens are gone from Back.
         */
        fun startMain(activity: Activity) {
            val intent = Intent(activity, WallpapersTabsActivity::class.java)
            // CLEAR_TASK works only together with NEW_TASK: every activity in the task is
            // finished, and the main screen becomes the only one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }

        /**
         * Shows the main screen again, recreated for the user who has just signed in.
         */
        fun refresh(activity: Activity) {
            val intent = Intent(activity, WallpapersTabsActivity::class.java)
            // Without SINGLE_TOP, a main screen already in the task is finished and recreated,
            // along with every activity above it; if there is none, a new one is started on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
        }
    }

    /**
     * Prepended to every photo URL when not empty (settings: placeholder_key).
     */
    val placeholderKey: String?
        get() = getString(R.string.placeholder_key)

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so code run from the steps below can already read Application.instance.
        instance = this

        ParseObject.registerSubclass(AppConfig::class.java)
        ParseObject.registerSubclass(AppUser::class.java)
        ParseObject.registerSubclass(Installation::class.java)
        ParseObject.registerSubclass(Language::class.java)
        ParseObject.registerSubclass(Like::class.java)
        ParseObject.registerSubclass(Photo::class.java)
        ParseObject.registerSubclass(Report::class.java)
        ParseObject.registerSubclass(UserInfo::class.java)
        ParseObject.registerSubclass(Wallpaper::class.java)
        ParseObject.registerSubclass(WallpaperCategory::class.java)

        // Comes after every registerSubclass, so objects Parse builds use the registered classes;
        // ParseFacebookUtils is initialized after it because it needs Parse set up.
        Parse.initialize(Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .server(getString(R.string.parse_server_url))
                .build())
        ParseFacebookUtils.initialize(this)

        PostOfTheDayAlarm(this).ensureScheduled()
    }
}
