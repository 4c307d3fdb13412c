/*
 * Registers a new account whose username and email are both the given email, storing the name, an
 * optional gender, the birthday and the age in whole years. If sign-up succeeds, it fetches the
 * language list, picks one language and asks a cloud function to create an email profile for it.
 * Every path that completes reports back through the listener's only callback, onError, which
 * takes a nullable exception. setListener must be called before start, because those paths
 * dereference the listener with !!.
 */
package com.welriren.freebeautifulwallpapershd.util.account.signup

import com.welriren.freebeautifulwallpapershd.constants.AppUser
import com.welriren.freebeautifulwallpapershd.constants.Language
import com.parse.FunctionCallback
import com.parse.ParseException
import com.parse.SignUpCallback
import org.joda.time.LocalDate
import org.joda.time.Years
import java.util.Date
import java.util.HashMap

/**
 * A definition of a sign up task
 */
class SignUpTask (
        private val mEmail: String,
        private val mName: String,
        private val gender: String?,
        private val mBirthday: Date,
        private val mPassword: String) {

    interface SignUpListener {
        fun onError(e: ParseException?)
    }

    /**
     * Set through setListener, and must be non-null before any callback below fires.
     */
    private var listener: SignUpListener? = null

    /**
     * Starts the task
     */
    fun start() {
        signUp()
    }

    /**
     * Sets a listener
     *
     * @param callback callback
     */
    fun setListener(callback: SignUpListener) {
        this.listener = callback
    }

    /**
     * Signs up the user
     */
    private fun signUp() {
        val birthDay = LocalDate.fromDateFields(mBirthday)
        val today = LocalDate.now()
        // Only whole years count, so a birthday one day before its 30th anniversary gives 29, and
        // that value becomes the minimum age range.
        val years = Years.yearsBetween(birthDay, today)

        val user = AppUser()

        user.setFirstName(mName)
        user.setDisplayName(mName)
        if (gender != null) user.setGender(gender)
        user.setBirthday(mBirthday)
        user.setAgeRangeMin(years.years)

        // Set log-in..
        user.setUsername(mEmail)
        user.setPassword(mPassword)
        user.setEmail(mEmail)

        // Attempt to sign up
        user.signUpInBackground(object : SignUpCallback {
            override fun done(e: ParseException?) {
                if (e == null) {
                    // Languages are fetched only after the account exists, so a failed sign-up
                    // never reaches the cloud function.
                    Language.fetchAll(object : Language.LanguageCallback {
                        override fun onLanguagesLoaded(languages: List<Language>, e: ParseException?) {
                            if (e != null) listener!!.onError(e)
                            else {
                                val language = Language.pickLanguage(languages)
                                // A null pick is wrapped in a ParseException, so the listener
                                // still gets an error object on this path.
                                if (language != null) sendToCloud(language)
                                else listener!!.onError(ParseException(0, "Language not found"))
                            }
                        }
                    })
                } else {
                    listener!!.onError(e)
                }
            }
        })
    }

    /**
     * Saves the email profile at the cloud
     *
     * @param language language
     */
    private fun sendToCloud(language: Language) {
        // The result map is not read; only the exception is passed on.
        com.welriren.freebeautifulwallpapershd.base.CloudFunctions.createEmailProfile(language, object : FunctionCallback<HashMap<String, String>> {
            override fun done(result: HashMap<String, String>?, e: ParseException?) {
               listener!!.onError(e)
            }
        })
    }

}
