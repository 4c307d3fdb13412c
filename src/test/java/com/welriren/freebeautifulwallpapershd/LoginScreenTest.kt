/*
 * Checks the login screen: the styled title and font, the policy links, and the bottom sheet of
 * other options with the screens its rows start. It also covers the continue button's login, which
 * must end on the main screen with the user's language set. It checks that Language.fetchAll
 * passes a query failure to its callback, and how pickLanguage chooses by the device locale. The
 * network permission is granted before each test for Parse's queue, and the user is logged out
 * after each one.
 */
package com.welriren.freebeautifulwallpapershd

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.parse.Parse
import com.parse.ParseException
import com.parse.ParseInstallation
import com.parse.ParseObject
import com.parse.ParseUser
import com.welriren.freebeautifulwallpapershd.constants.AppUser
import com.welriren.freebeautifulwallpapershd.constants.Language
import com.welriren.freebeautifulwallpapershd.views.login.LoginActivity
import com.welriren.freebeautifulwallpapershd.views.login.email.EmailSignInActivity
import com.welriren.freebeautifulwallpapershd.views.login.email.EmailSignUpAskForFacebookActivity
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.WallpapersTabsActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    @Before
    fun grantNetworkState() = Backend.grantNetworkState()

    @After
    fun logOut() = ParseUser.logOut()

    @Test
    fun titlePoliciesAndOtherOptions() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.title_text_view)
        val text = title.text as Spanned
        assertEquals("Free Beautiful Wallpapers HD", text.toString())
        val enlarged = text.getSpans(0, text.length, RelativeSizeSpan::class.java)
        // Three spans, each with its leading space, cover "Free", " Beautiful" and " Wallpapers";
        // "HD" stays at normal size.
        assertEquals(listOf("Free", " Beautiful", " Wallpapers"),
                enlarged.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // Robolectric's shadow typeface records the asset path it was created from.
        assertEquals("fonts/CaviarDreams.ttf", shadowOf(title.typeface).fontDescription.familyName)

        val policies = activity.findViewById<TextView>(R.id.content_login_policies_message_text_view)
        assertTrue(policies.movementMethod is LinkMovementMethod)
        val links = (policies.text as Spanned).let { it.getSpans(0, it.length, URLSpan::class.java) }
        // Clicking each URLSpan starts an activity whose data must equal the matching string
        // resource, terms first and then privacy.
        assertEquals(listOf(activity.getString(R.string.terms_of_service_url), activity.getString(R.string.privacy_policy_url)),
                links.map { it.onClick(policies); shadowOf(activity).nextStartedActivity.dataString })

        val otherOptions = activity.findViewById<View>(R.id.other_options_button_relative_layout)
        // The sheet is opened again each round, since picking a row must dismiss it. Row 0 leads
        // to the sign-up ask screen, row 1 to sign-in.
        for ((row, screen) in listOf(0 to EmailSignUpAskForFacebookActivity::class.java, 1 to EmailSignInActivity::class.java)) {
            otherOptions.performClick()
            // Idles so the sheet is shown and its rows are laid out before they are read.
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
            val rows = sheet.findViewById<RecyclerView>(R.id.recycler_view)!!
            assertEquals(listOf("Create an account", "Sign in"),
                    (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.text_view).text.toString() })
            rows.getChildAt(row).performClick()
            assertFalse(sheet.isShowing)
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun facebookLoginGivesTheUserALanguageAndOpensMain() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val installationSaved = Backend.newDeviceId()
        activity.findViewById<View>(R.id.continue_with_facebook_button_relative_layout).performClick()
        // The progress dialog must show while the login runs and be closed by the time main is
        // started.
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(progress.isShowing)

        Backend.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(WallpapersTabsActivity::class.java.name, main.component!!.className)
        // The flags must be exactly NEW_TASK plus CLEAR_TASK, so main replaces the login task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        assertFalse(progress.isShowing)
        // the user was refreshed after createFacebookProfile set the language on the backend
        val en = Backend.find("Language", "where" to "{\"code\":\"en\"}").single().getString("objectId")
        assertEquals(en, AppUser.currentUser!!.language!!.objectId)
        Backend.waitFor { installationSaved() }
    }

    @Test
    fun failedLanguageQueryReachesTheCallback() {
        // Ends the session so the Language query is refused with INVALID_SESSION_TOKEN.
        Backend.userWithEndedSession()
        var answer: Pair<List<Language>, ParseException?>? = null
        Language.fetchAll(object : Language.LanguageCallback {
            override fun onLanguagesLoaded(languages: List<Language>, e: ParseException?) { answer = languages to e }
        })
        Backend.waitFor { answer != null }
        // On failure the callback gets an empty list, not null, along with the exception.
        assertEquals(listOf<Language>(), answer!!.first)
        assertEquals(ParseException.INVALID_SESSION_TOKEN, answer!!.second!!.code)
    }

    @Test
    fun languagePickOrder() {
        // Builds unsaved Language objects that carry only a code and a default flag.
        fun lang(code: String, default: Boolean = false) =
                ParseObject.create(Language::class.java).apply { put("code", code); put("default", default) }
        val en = lang("en")
        val es = lang("es", true)
        val fr = lang("fr")
        // the device locale as Parse records it on the installation
        val updateLocale = ParseInstallation::class.java.getDeclaredMethod("updateLocaleIdentifier").apply { isAccessible = true }
        val previous = Locale.getDefault()
        Locale.setDefault(Locale.FRANCE)
        try {
            updateLocale.invoke(ParseInstallation.getCurrentInstallation())
            // An exact match with the device language (fr) wins over the default. Without a match
            // the default (es) is picked, without a default "en", and with neither null.
            assertSame(fr, Language.pickLanguage(listOf(es, fr)))
            assertSame(es, Language.pickLanguage(listOf(en, es)))
            assertSame(en, Language.pickLanguage(listOf(lang("de"), en)))
            assertNull(Language.pickLanguage(listOf(lang("de"))))
        } finally {
            // Restores the locale and updates the installation again, so later tests see the
            // original locale.
            Locale.setDefault(previous)
            updateLocale.invoke(ParseInstallation.getCurrentInstallation())
        }
    }
}
