/*
 * Writes messages to the Android error log under the tag "Error", printing "null" for a null
 * message.
 */
package com.welriren.freebeautifulwallpapershd.util

import android.util.Log

open class ErrorLog {
    companion object {

        fun log(message: String) {
            Log.e("Error", nullToText(message))
        }

        private fun nullToText(text: String?): String {
            return text ?: "null"
        }
    }
} /* END CLASS */
