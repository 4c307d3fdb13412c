/*
 * Runs Facebook sign-in through Parse, then finishes setting up the account behind a
 * non-cancelable progress dialog. The chain runs login, then selectLanguage, then createProfile,
 * then finishLogin. selectLanguage fetches and picks a language only when the user has none.
 * createProfile calls a cloud function. finishLogin refreshes the user, saves the installation and
 * opens the main screen. The failure branches shown end in failLogin, which closes the dialog and
 * shows a snackbar. The hosting activity must forward onActivityResult so the Facebook login
 * result reaches Parse.
 */
package com.welriren.freebeautifulwallpapershd.login

import android.app.ProgressDialog
import android.content.Intent
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.base.Application
import com.welriren.freebeautifulwallpapershd.base.BaseActivity
import com.welriren.freebeautifulwallpapershd.base.CloudFunctions
import com.welriren.freebeautifulwallpapershd.constants.AppUser
import com.welriren.freebeautifulwallpapershd.constants.Installation
import com.welriren.freebeautifulwallpapershd.constants.Language
import com.welriren.freebeautifulwallpapershd.util.ErrorLog
import com.parse.FunctionCallback
import com.parse.GetCallback
import com.parse.LogInCallback
import com.parse.ParseException
import com.parse.ParseFacebookUtils
import com.parse.ParseObject
import com.parse.ParseUser
import java.util.Arrays
import java.util.HashMap

class FacebookLoginHelper(private val activity: BaseActivity) {

    /**
     * One dialog serves the whole chain. It opens in login and is closed only through
     * dismissProgress.
     */
    private val progressDialog = ProgressDialog(activity)

    init {
        // Being non-cancelable, the dialog cannot be dismissed by the user while the asynchronous
        // steps run.
        progressDialog.setCancelable(false)
        progressDialog.setMessage(activity.getString(R.string.loading));
        progressDialog.isIndeterminate = true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the activity result to Parse's Facebook helper, which needs it to deliver the
        // LogInCallback below.
        ParseFacebookUtils.onActivityResult(requestCode, resultCode, data)
    }

    fun login() {
        progressDialog.show()

        // These are the read permissions requested from Facebook for the Parse user.
        val permissions = Arrays.asList("public_profile", "email", "user_birthday")
        ParseFacebookUtils.logInWithReadPermissionsInBackground(activity, permissions, object : LogInCallback {
            override fun done(user: ParseUser?, e: ParseException?) {
                // On an error the user is null, so failLogin runs right after. Its second
                // dismissProgress does nothing, because the dialog is no longer showing.
                if (e != null) {
                    e.printStackTrace()
                    dismissProgress()
                }
                if (user != null) {
                    selectLanguage()
                } else {
                    failLogin()
                }
            }
        })
    }

    private fun selectLanguage() {
        // Relies on the successful login having set the current user. The !! throws if it did not.
        val user = AppUser.currentUser!!
        // Only a user without a language triggers the fetch. A stored language is passed straight
        // to createProfile.
        if (user.language == null) {
            Language.fetchAll(object: Language.LanguageCallback {
                override fun onLanguagesLoaded(languages: List<Language>, e: ParseException?) {
                    // A failed query gives no languages, and so no match.
                    val language = Language.pickLanguage(languages)
                    if (language != null) {
                        createProfile(language)
                    } else {
                        failLogin()
                    }
                }
            })

        } else {
            val language = AppUser.currentUser!!.language!!
            createProfile(language)
        }
    }

    private fun createProfile(language: Language) {
        // The cloud function creates the Facebook profile for the chosen language. Login only
        // finishes when it succeeds; a failure closes the dialog and says so.
        CloudFunctions.instance.createFacebookProfile(language.objectId, object : FunctionCallback<HashMap<String, String>> {

            override fun done(result: HashMap<String, String>?, error: ParseException?) {
                if (error == null) {
                    // The result map is only logged. Success is decided by the absence of an
                    // error.
                    ErrorLog.log(result!!.toString())
                    finishLogin()
                } else {
                    ErrorLog.log(error.message!!)
                    failLogin()
                }
            }
        })
    }

    private fun finishLogin() {
        // Refreshes the current user from the server first. The main screen opens only if this
        // fetch succeeds; a failure closes the dialog and says so.
        AppUser.currentUser?.fetchInBackground(object: GetCallback<ParseObject> {
            override fun done(user: ParseObject?, e: ParseException?) {
                if(e == null) {
                    dismissProgress()
                    // The installation is saved after the refresh, so saveInstallation sees the
                    // refreshed, logged-in user it may link.
                    val installation = Installation.getCurrentInstallation()
                    installation?.saveInstallation()
                    Application.startMain(activity)
                } else {
                    failLogin()
                }
            }
        })
    }

    /**
     * Shared end point of the failure branches. It closes the dialog and shows the login failure
     * message.
     */
    private fun failLogin() {
        dismissProgress()
        activity.showSnackbar(null, R.string.login_no_success, true)
    }

    private fun dismissProgress() {
        // Closing only a showing dialog makes repeated calls do nothing. Any exception from
        // dismiss is swallowed, so it never reaches the login callbacks.
        if (progressDialog.isShowing) {
            try {
                progressDialog.dismiss()
            } catch (e: Exception) {

            }
        }
    }
}
