/*
 * Extends the Parse installation so it records the device's Android ID and links the logged-in
 * user before saving. getCurrentInstallation exposes the SDK's current installation as this type.
 * saveInstallation fills both fields and queues the save.
 */
package com.welriren.freebeautifulwallpapershd.constants

import com.welriren.freebeautifulwallpapershd.base.Application
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseInstallation
import com.parse.SaveCallback

@ParseClassName("_Installation")
open class Installation : ParseInstallation() {

    companion object {

        fun getCurrentInstallation(): Installation? {
            // The cast succeeds only when the SDK's current installation is an instance of this
            // class. A null result stays null.
            return ParseInstallation.getCurrentInstallation() as Installation?
        }
    }

    val user: AppUser?
        get() = getParseObject("user") as AppUser?

    fun setDeviceId(deviceId: String?) {
        put("deviceId", deviceId)
    }

    private fun setUser(user: AppUser?) {
        put("user", user)
    }

    fun saveInstallation() {
        val deviceId = android.provider.Settings.Secure.getString(Application.instance.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
        // A null Android ID leaves any stored deviceId unchanged.
        if (deviceId != null) {
            setDeviceId(deviceId)
        }
        // check if user is already set
        if (AppUser.isLoggedIn() && user == null) {
            // The link is only written when it is empty, so a user stored earlier is never
            // replaced.
            setUser(AppUser.currentUser)
        }

        // saveEventually queues the save until it can reach the server. Failures are only printed
        // by the shared callback.
        saveEventually(PrintErrorCallback.instance)
    }

    private class PrintErrorCallback : SaveCallback {
        override fun done(e: ParseException?) {
            e?.printStackTrace()
        }

        companion object {
            /**
             * The callback holds no state, so one instance serves every save.
             */
            val instance = PrintErrorCallback()
        }
    }
}
