/*
 * Maps Parse "Language" rows and chooses the one to use for the device locale. fetchAll loads
 * every row and always hands LanguageCallback a non-null list. pickLanguage then picks from that
 * list.
 */
package com.welriren.freebeautifulwallpapershd.constants

import com.welriren.freebeautifulwallpapershd.util.LocaleHelper
import com.parse.FindCallback
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery

@ParseClassName("Language")
class Language : ParseObject() {

    companion object {
        var codeField = "code"

        private val nameField = "name"

        var defaultField = "default"

        /**
         * Three passes run in order: an exact locale code match, then a row flagged default, then
         * "en". Within each pass the first hit in list order wins. Example: locale "de" with rows
         * en and fr(default) gives fr. An empty list gives null.
         */
        fun pickLanguage(languages: List<Language>): Language? {
            val languageCode = LocaleHelper.getLocaleLanguage()
            languages.forEach {
                if (it.code == languageCode) {
                    return it
                }
            }
            languages.forEach {
                if (it.isDefault) {
                    return it
                }
            }
            languages.forEach {
                if (it.code == "en") {
                    return it
                }
            }
            return null
        }

        /**
         * Fetches every Language row. The error, if any, is passed on together with the list, which
         * is then empty.
         */
        fun fetchAll(callback: LanguageCallback) {
            val query = ParseQuery.getQuery(Language::class.java)
            query.findInBackground(FindLanguagesCallback(callback))
        }

        private class FindLanguagesCallback(private val callback: LanguageCallback) : FindCallback<Language> {
            override fun done(languages: List<Language>?, e: ParseException?) {
                // A null list from Parse becomes an empty list, so pickLanguage can run on it
                // directly.
                callback.onLanguagesLoaded(languages ?: emptyList(), e)
            }
        }
    }

    interface LanguageCallback {
        fun onLanguagesLoaded(languages: List<Language>, e: ParseException?)
    }

    val code: String
        get() = getString(codeField)

    /**
     * Parse's getBoolean yields false when the field is unset, so such rows never win the default
     * pass.
     */
    val isDefault: Boolean
        get() = getBoolean(defaultField)
}
