/*
 * Formats a date with the given pattern in the device's default locale, building a new
 * SimpleDateFormat on every call so no formatter is shared between threads.
 */
package com.welriren.freebeautifulwallpapershd.base

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
