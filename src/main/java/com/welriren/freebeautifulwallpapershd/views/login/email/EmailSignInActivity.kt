/*
 * Signs an existing user in with an email address and password. The sign-in button first runs
 * validateEmail and then validatePassword. Only if both pass does it start a background Parse
 * login. While that request is pending, the button cannot be clicked and the progress bar is
 * shown. The callback restores both; on success it also saves the current installation, refreshes
 * application state and closes the screen.
 */
package com.welriren.freebeautifulwallpapershd.views.login.email

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.Toolbar
import android.util.Patterns
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.base.Application
import com.welriren.freebeautifulwallpapershd.base.BaseActivity
import com.welriren.freebeautifulwallpapershd.constants.AppUser
import com.welriren.freebeautifulwallpapershd.constants.Installation
import com.welriren.freebeautifulwallpapershd.util.ErrorLog
import com.parse.LogInCallback
import com.parse.ParseException
import com.parse.ParseUser

class EmailSignInActivity : BaseActivity() {

    companion object {

        /**
         * Starts this screen from any BaseActivity without extras, so the screen needs no input to
         * open.
         */
        fun launch(activity: BaseActivity) {
            activity.startActivity(Intent(activity, EmailSignInActivity::class.java))
        }
    }

    // input fields

    private lateinit var emailEditText: AppCompatEditText
    private lateinit var emailInputLayout: TextInputLayout

    private lateinit var passwordEditText: AppCompatEditText
    private lateinit var passwordInputLayout: TextInputLayout

    // buttons

    private lateinit var signInButtonLayout: RelativeLayout

    // progress bar

    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_sign_in)

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        emailEditText = findViewById(R.id.email_edit_text) as AppCompatEditText
        emailInputLayout = findViewById(R.id.email_text_input_layout) as TextInputLayout

        passwordEditText = findViewById(R.id.password_edit_text) as AppCompatEditText
        passwordInputLayout = findViewById(R.id.password_text_input_layout) as TextInputLayout

        signInButtonLayout = findViewById(R.id.sign_in_button_relative_layout) as RelativeLayout

        progressBar = findViewById(R.id.progress_bar) as ProgressBar
        signInButtonLayout.setOnClickListener {
            // Short-circuit &&: when the email is invalid, validatePassword is not called, so the
            // password field's error state is not updated on that click.
            if (validateEmail() && validatePassword()) {
                // Blocking clicks until the callback runs keeps a second login request from
                // starting while one is pending.
                signInButtonLayout.isClickable = false
                progressBar.visibility = View.VISIBLE

                // trim with it <= ' ' drops leading and trailing spaces and control characters, so
                // "  ab " becomes "ab".
                val trimmedEmailAddress = emailEditText.text.toString().trim { it <= ' ' }
                val trimmedPassword = passwordEditText.text.toString().trim { it <= ' ' }

                ParseUser.logInInBackground(trimmedEmailAddress, trimmedPassword, LogInCallback { user, e ->
                    if (e == null) {
                        // The cast throws ClassCastException if the returned user is not an
                        // AppUser.
                        val appUser = user as AppUser
                        Installation.getCurrentInstallation()?.saveInstallation()
                        Application.refresh(self)
                        progressBar.visibility = View.INVISIBLE
                        finish()
                    } else {
                        // On failure the screen stays open with its fields unchanged, and only the
                        // exception message is logged.
                        ErrorLog.log(e.message!!)
                    }

                    // Runs for both outcomes, so the button is usable again after a failed
                    // attempt.
                    progressBar.visibility = View.INVISIBLE
                    signInButtonLayout.isClickable = true
                })
            }
        }
    }

    /**
     * Checks the raw, untrimmed text against Android's EMAIL_ADDRESS pattern with matches(), so
     * the whole text must fit the pattern. When the layout has exactly two children, the second is
     * shown on failure and hidden on success. The error text and enabled flag are set here but
     * never cleared.
     */
    private fun validateEmail(): Boolean {
        val valid = Patterns.EMAIL_ADDRESS.matcher(emailEditText.text.toString()).matches()

        if (!valid) {
            if (emailInputLayout.childCount == 2) {
                emailInputLayout.getChildAt(1).visibility = View.VISIBLE
            }

            emailInputLayout.isErrorEnabled = true
            emailInputLayout.error = getString(R.string.required_field)
        } else {
            if (emailInputLayout.childCount == 2) {
                emailInputLayout.getChildAt(1).visibility = View.GONE
            }
        }

        return valid
    }

    /**
     * A password counts as present when anything remains after trimming: "  ab " gives count 2 and
     * passes, while "   " gives 0 and fails. Child visibility and error text are handled as in
     * validateEmail.
     */
    private fun validatePassword(): Boolean {
        val valid = passwordEditText.text.toString().trim { it <= ' ' }.count() > 0

        if (!valid) {
            if (passwordInputLayout.childCount == 2) {
                passwordInputLayout.getChildAt(1).visibility = View.VISIBLE
            }

            passwordInputLayout.isErrorEnabled = true
            passwordInputLayout.error = getString(R.string.required_field)
        } else {
            if (passwordInputLayout.childCount == 2) {
                passwordInputLayout.getChildAt(1).visibility = View.GONE
            }
        }

        return valid
    }
}
