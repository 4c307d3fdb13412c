/*
 * Shows a full-screen login screen with three parts: a title made from the app name, a Facebook
 * button and a button for other options. The Facebook button hands login to FacebookLoginHelper.
 * The other-options button opens a bottom sheet of LoginOptionsAdapter rows, and the chosen
 * option's id decides which email activity is launched. onActivityResult passes every result on to
 * the helper, so the Facebook flow can finish after it returns here. A policies line below turns
 * placeholders into clickable links.
 */
package com.welriren.freebeautifulwallpapershd.views.login

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.base.AppSettings
import com.welriren.freebeautifulwallpapershd.base.BaseActivity
import com.welriren.freebeautifulwallpapershd.login.FacebookLoginHelper
import com.welriren.freebeautifulwallpapershd.util.HtmlHelper
import com.welriren.freebeautifulwallpapershd.util.SpannableBuilder
import com.welriren.freebeautifulwallpapershd.views.login.email.EmailSignInActivity
import com.welriren.freebeautifulwallpapershd.views.login.email.EmailSignUpAskForFacebookActivity

class LoginActivity : BaseActivity() {

    private lateinit var optionsMenu: PopupMenu
    private lateinit var optionsDialog: BottomSheetDialog
    private lateinit var titleTextView: TextView
    private lateinit var facebookButton: RelativeLayout
    private lateinit var otherOptionsButton: RelativeLayout
    private lateinit var policiesTextView: TextView
    private var presenter: FacebookLoginHelper? = null

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requestWindowFeature must run before setContentView, because Android throws if window
        // features are requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_login)

        titleTextView = findViewById<View>(R.id.title_text_view) as TextView
        facebookButton = findViewById<View>(R.id.continue_with_facebook_button_relative_layout) as RelativeLayout
        otherOptionsButton = findViewById<View>(R.id.other_options_button_relative_layout) as RelativeLayout
        policiesTextView = findViewById<View>(R.id.content_login_policies_message_text_view) as TextView

        // enlarge the words of the app name that are longer than three letters
        val appName = getString(R.string.app_name)
        val builder = SpannableBuilder()
        val split= appName.split(" ")
        for (i in split.indices) {
            // Every word but the first gets a leading space, so the joined title keeps single
            // spaces. The length check uses split[i], so that space never counts toward the three
            // letters. For "My Wall Art", "My" and " Art" stay plain; only " Wall" is enlarged.
            var word = if (i == 0) split[i] else " " + split[i]

            if (split[i].length <= 3) {
                builder.append(word)

            } else {
                builder.appendSpan(word, RelativeSizeSpan(1.4f), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        titleTextView.text = builder
        val typeface = Typeface.createFromAsset(assets, "fonts/CaviarDreams.ttf")
        titleTextView.typeface = typeface

        // The lambda reads presenter only when clicked, and the next statement sets it before any
        // click can arrive, so the !! does not fail even though the listener is attached first.
        facebookButton.setOnClickListener { presenter!!.login() }

        presenter = FacebookLoginHelper(this)

        optionsMenu = PopupMenu(this, otherOptionsButton)
        optionsMenu.inflate(R.menu.menu_login_other_options)

        // The dialog must exist before createOtherOptionsDialog runs, because that method sets the
        // dialog's content and its option listener dismisses this same dialog.
        optionsDialog = BottomSheetDialog(getSelf())
        createOtherOptionsDialog()

        otherOptionsButton.setOnClickListener { optionsDialog.show() }

        // Each placeholder pair becomes an anchor tag around its text, so "{terms}Terms{/terms}"
        // turns into "<a href=\"URL\">Terms</a>" with the terms URL from AppSettings. HtmlHelper
        // then turns the markup into styled text, and LinkMovementMethod makes those links respond
        // to taps.
        val message = getString(R.string.when_creating_an_account_you_accept_our_terms_of_service_and_privacy_policies)
                .replace("{privacy}", "<a href=\"" + AppSettings.getPrivacyPolicyUrl() + "\">")
                .replace("{/privacy}", "</a>")
                .replace("{terms}", "<a href=\"" + AppSettings.getTermsOfServiceUrl() + "\">")
                .replace("{/terms}", "</a>")
        policiesTextView.text = HtmlHelper.fromHtml(message)
        policiesTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Builds the two sheet options with ids 1 and 2, and the listener below matches on those same
     * numbers, so a new option needs a matching branch there. The sheet is inflated with a null
     * parent, which is why onCreate suppresses InflateParams.
     */
    private fun createOtherOptionsDialog() {
        val options = ArrayList<LoginOption>()

        val createAccountTitle = getString(R.string.create_an_account)
        val createAccountColor = ContextCompat.getColor(this, R.color.colorLoginOtherOptionsCreateAccount)
        options.add(LoginOption(1, R.drawable.ic_add_white_18dp, createAccountTitle, createAccountColor))

        val signInTitle = getString(R.string.sign_in)
        val signInColor = ContextCompat.getColor(this, R.color.colorLoginOtherOptionsSignIn)
        options.add(LoginOption(2, R.drawable.ic_email_white_18dp, signInTitle, signInColor))

        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        val recyclerView = sheetView.findViewById<View>(R.id.recycler_view) as RecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        optionsDialog.setContentView(sheetView)

        val listener = object : LoginOptionsAdapter.OnOptionClickListener {
            override fun onOptionSelected(item: LoginOption) {
                // Dismisses the sheet before launching the next screen, so it is already closed
                // when the user comes back. An id other than 1 or 2 only closes the sheet.
                optionsDialog.dismiss()

                if (item.id == 1) {
                    EmailSignUpAskForFacebookActivity.launch(getSelf())

                } else if (item.id == 2) {
                    EmailSignInActivity.launch(getSelf())
                }
            }

        }
        recyclerView.adapter = LoginOptionsAdapter(options, listener)
    }

    /**
     * Results are forwarded so FacebookLoginHelper can handle the login's returned result. If the
     * helper has not been created, the call is skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Starts this screen from another BaseActivity with a plain intent and no flags, so it is
         * added on top of the caller.
         */
        fun start(activity: BaseActivity) {
            val intent = Intent(activity, LoginActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
