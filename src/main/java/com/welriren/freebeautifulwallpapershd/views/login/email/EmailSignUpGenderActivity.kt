/*
 * Shows a gender choice screen in the email sign-up flow: tapping the male or female cell opens
 * EmailSignUpBasicActivity with the string "male" or "female", and the back arrow runs the normal
 * back navigation. The views are looked up once in onCreate, after the layout is set, and the
 * companion Launcher starts this screen from any BaseActivity.
 */
package com.welriren.freebeautifulwallpapershd.views.login.email

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.base.BaseActivity

class EmailSignUpGenderActivity : BaseActivity() {

    private lateinit var backArrowLayout: LinearLayout

    private lateinit var maleButtonLayout: RelativeLayout
    private lateinit var femaleButtonLayout: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_email_sign_up_gender)

        // These lookups depend on setContentView having run first, and each cast throws if the id
        // resolves to a different view type in the layout.
        backArrowLayout = findViewById<View>(R.id.back_arrow_linear_layout) as LinearLayout

        maleButtonLayout = findViewById<View>(R.id.male_button_relative_layout) as RelativeLayout
        femaleButtonLayout = findViewById<View>(R.id.female_button_relative_layout) as RelativeLayout

        backArrowLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                getActivity().onBackPressed()
            }
        })

        maleButtonLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                EmailSignUpBasicActivity.start(getActivity(), "male")
            }
        })

        femaleButtonLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                EmailSignUpBasicActivity.start(getActivity(), "female")
            }
        })
    }

    companion object Launcher {

        /**
         * Starts the screen with no extras, so the gender is chosen fresh each time.
         */
        fun start(activity: BaseActivity) {

            val intent = Intent(activity, EmailSignUpGenderActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
