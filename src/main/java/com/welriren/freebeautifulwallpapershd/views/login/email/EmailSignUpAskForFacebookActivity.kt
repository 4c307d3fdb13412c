/*
 * Lets a new user choose between signing up through Facebook and continuing with the email sign-up
 * flow. onCreate fills a bold subtitle and builds a FacebookLoginHelper bound to this activity.
 * The Facebook button starts the helper's login. onActivityResult hands every result to the helper
 * so the login flow can complete.
 */
package com.welriren.freebeautifulwallpapershd.views.login.email

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.base.BaseActivity
import com.welriren.freebeautifulwallpapershd.login.FacebookLoginHelper
import com.welriren.freebeautifulwallpapershd.util.HtmlHelper

class EmailSignUpAskForFacebookActivity : BaseActivity() {

    companion object {

        fun launch(activity: BaseActivity) {
            activity.startActivity(Intent(activity, EmailSignUpAskForFacebookActivity::class.java))
        }
    }

    private lateinit var facebookButtonLayout: RelativeLayout
    private lateinit var emailButtonLayout: RelativeLayout

    private lateinit var subtitleTextView: TextView

    private lateinit var facebookSignInHelper: FacebookLoginHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_sign_up_ask_for_facebook)

        facebookButtonLayout = findViewById(R.id.facebook_button_relative_layout) as RelativeLayout
        emailButtonLayout = findViewById(R.id.email_button_relative_layout) as RelativeLayout

        subtitleTextView = findViewById(R.id.content_email_login_subtitle_text_view) as TextView
        // A colon is appended to the string, HtmlHelper.boldTags wraps it in bold tags, and
        // HtmlHelper.fromHtml renders it as styled text.
        subtitleTextView.text = HtmlHelper.fromHtml(HtmlHelper.boldTags(getString(R.string.if_you_do_not_register_with_facebook_you_will_not_get_access_to)+":"))

        facebookSignInHelper = FacebookLoginHelper(this)

        // Continuing with email opens the gender step and closes this screen, so going back from
        // there does not return here.
        emailButtonLayout.setOnClickListener {
            EmailSignUpGenderActivity.start(self)
            finish()
        }
        facebookButtonLayout.setOnClickListener { facebookSignInHelper.login() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super for every request code. The helper is created in onCreate, so it
        // exists before any result can arrive.
        facebookSignInHelper.onActivityResult(requestCode, resultCode, data)
    }
}
