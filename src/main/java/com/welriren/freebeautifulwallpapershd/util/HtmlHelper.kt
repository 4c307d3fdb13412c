/*
 * Parses HTML into styled text, using the legacy-mode overload on Android N and later, and turns
 * {b} and {/b} placeholders into bold tags.
 */
package com.welriren.freebeautifulwallpapershd.util

import android.os.Build
import android.text.Html
import android.text.Spanned

object HtmlHelper {
    fun fromHtml(html: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }

    fun boldTags(value: String): String {
        return value
                .replace("{b}", "<b>")
                .replace("{/b}", "</b>")

    }
}
