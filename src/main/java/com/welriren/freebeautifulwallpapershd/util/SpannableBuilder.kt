/*
 * Extends SpannableStringBuilder so appended text gets a span covering exactly that text: the
 * start offset is read before appending and the end after.
 */
package com.welriren.freebeautifulwallpapershd.util

import android.text.SpannableStringBuilder

class SpannableBuilder : SpannableStringBuilder() {

    override fun append(text: CharSequence, what: Any, flags: Int): SpannableStringBuilder {
        return appendSpan(text, what, flags)
    }

    fun appendSpan(text: CharSequence, what: Any, flags: Int): SpannableBuilder {
        val start = length

        this.append(text)
        this.setSpan(what, start, length, flags)

        return this
    }
}
