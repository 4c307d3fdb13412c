/*
 * Reads the privacy-policy and terms URLs from string resources through Application.instance, so
 * these calls work only after Application.onCreate() has run; it also holds the fixed values for
 * arguments, paging and sorting.
 */
package com.welriren.freebeautifulwallpapershd.base

import com.welriren.freebeautifulwallpapershd.R

/**
 * The app's settings (res/values/settings.xml) and the keys its screens and queries share.
 */
object AppSettings {

    fun getPrivacyPolicyUrl(): String = Application.instance.getString(R.string.privacy_policy_url)

    fun getTermsOfServiceUrl(): String = Application.instance.getString(R.string.terms_of_service_url)

    object IntentKeysUtils {
        /**
         * The fragments' sort-order argument and the post-of-the-day extra.
         */
        val intentKey = "intentKey"

        // Returns the same string as intentKey, so both uses share one key.
        fun postOfTheDayKey(): String = intentKey

        /**
         * The App row's androidIdentifier: the app's package name.
         */
        fun androidIdentifier(): String = Application.instance.packageName

        fun pageSize(): Int = 20

        fun sortKey(): String = "createdAt"
    }
}
