/*
 * Returns the lowercase language part of the locale identifier stored on the current Parse
 * installation, such as "en" from "en-US", and returns "en" if reading or splitting it throws.
 */
package com.welriren.freebeautifulwallpapershd.util

import com.parse.ParseInstallation

object LocaleHelper {
    fun getLocaleLanguage(): String? {
        try {

            var localeIdentifier = ParseInstallation.getCurrentInstallation().getString("localeIdentifier")
            val localParts = localeIdentifier.split("-")

            localeIdentifier = "en"

            if (localParts.isNotEmpty()) {
                localeIdentifier = localParts[0]
            }

            try {
                return localeIdentifier.toLowerCase()
            }
            catch (e: Exception) {}

            return localeIdentifier
        }
        catch (e: Exception) {
            return "en"
        }
    }
}
