/*
 * Drives the e-mail sign-up and sign-in screens through Robolectric against the local Parse
 * backend. Each next screen is built from the Intent the previous one started, read from its
 * shadow, so the chain is followed as the app links it. Validation is read through the
 * TextInputLayout errors and the birthday is set through the real DatePickerDialog. Results are
 * checked with REST reads of the _User, Language and _Installation rows. The network permission is
 * granted before each test, and the user is logged out after each one.
 */
package com.welriren.freebeautifulwallpapershd

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.provider.Settings
import android.support.design.widget.TextInputLayout
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.parse.Parse
import com.parse.ParseInstallation
import com.parse.ParseUser
import com.welriren.freebeautifulwallpapershd.constants.AppUser
import com.welriren.freebeautifulwallpapershd.views.login.email.EmailSignInActivity
import com.welriren.freebeautifulwallpapershd.views.login.email.EmailSignUpAskForFacebookActivity
import com.welriren.freebeautifulwallpapershd.views.login.email.EmailSignUpBasicActivity
import com.welriren.freebeautifulwallpapershd.views.login.email.EmailSignUpGenderActivity
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.WallpapersTabsActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class EmailAccountTest {
    @Before
    fun grantNetworkState() = Backend.grantNetworkState()

    @After
    fun logOut() = ParseUser.logOut()

    /**
     * nanoTime makes each address new, so a sign-up never meets an existing account from an
     * earlier run.
     */
    private fun newEmail() = "u${System.nanoTime()}@example.com"

    private fun existingUser(): String {
        val email = newEmail()
        // The e-mail doubles as the username, as the sign-up screens do, which the first test
        // asserts.
        AppUser().apply { username = email; setPassword("secret1"); setEmail(email) }.signUp()
        // Logs out, so the test starts with the account on the server and no current user.
        ParseUser.logOut()
        return email
    }

    private fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        // nextStartedActivity consumes the started intent. If no activity was started it is null,
        // and reading component fails the test.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // Building from the same intent carries its extras, such as the chosen gender, to the next
        // screen.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    /** The input layouts whose "required field" error is showing. */
    private fun Activity.errors(vararg layouts: Int) = layouts.filter {
        val layout = findViewById<TextInputLayout>(it)
        // A layout counts only when its error text is "Required field" and its child at index 1 is
        // visible.
        layout.error == "Required field" && layout.getChildAt(1).visibility == View.VISIBLE
    }

    /** Opens the birthday picker and picks the day through it; returns the picker. */
    private fun pickBirthday(form: Activity, day: Calendar): DatePickerDialog {
        form.findViewById<View>(R.id.birthday_edit_text).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Sets the date on the picker and confirms it with the positive button, so the form
        // receives the date through its own listener.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles so the listener's update of the birthday field has run before the picker is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return picker
    }

    /**
     * Gives today's day and month, the given number of years back.
     */
    private fun yearsBack(years: Int) = Calendar.getInstance().apply { set(Calendar.YEAR, get(Calendar.YEAR) - years) }

    @Test
    fun signUpThroughTheScreensCreatesTheAccount() {
        val ask = Robolectric.buildActivity(EmailSignUpAskForFacebookActivity::class.java).setup().get()
        val subtitle = ask.findViewById<TextView>(R.id.content_email_login_subtitle_text_view).text as Spanned
        // Exactly one bold span is expected; single throws if there are none or several.
        val bold = subtitle.getSpans(0, subtitle.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        assertEquals("not", subtitle.subSequence(subtitle.getSpanStart(bold), subtitle.getSpanEnd(bold)).toString())
        ask.findViewById<View>(R.id.email_button_relative_layout).performClick()
        // The ask screen finishes itself once the e-mail option is chosen.
        assertTrue(ask.isFinishing)
        val genders = next(ask, EmailSignUpGenderActivity::class.java)
        genders.findViewById<View>(R.id.female_button_relative_layout).performClick()
        val form = next(genders, EmailSignUpBasicActivity::class.java)

        val email = newEmail()
        form.type(R.id.email_edit_text, email)
        form.type(R.id.name_edit_text, "Anna")
        form.type(R.id.password_edit_text, "secret1")
        // a day short of 30 years: 29 whole years
        val birthday = yearsBack(30).apply { add(Calendar.DAY_OF_MONTH, 1) }
        val picker = pickBirthday(form, birthday)
        val day = SimpleDateFormat("dd/MM/yyyy")
        // The picker's range runs from 80 to 13 years back. The check compares days only, since
        // the times of day differ.
        assertEquals(day.format(yearsBack(80).time), day.format(picker.datePicker.minDate))
        assertEquals(day.format(yearsBack(13).time), day.format(picker.datePicker.maxDate))
        // The field shows the picked date as dd/MM/yyyy.
        assertEquals(day.format(birthday.time), form.findViewById<TextView>(R.id.birthday_edit_text).text.toString())

        // The new device id is set before the account is created. A matching installation row
        // later shows that the installation was saved after sign-up.
        val installationSaved = Backend.newDeviceId()
        form.findViewById<View>(R.id.create_account_relative_layout).performClick()
        // Uses 30 s instead of the default 20 s for the whole sign-up round trip.
        Backend.waitFor(30000) { shadowOf(form).peekNextStartedActivity() != null }
        assertEquals(WallpapersTabsActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        assertTrue(form.isFinishing)
        assertEquals(email, ParseUser.getCurrentUser().username)
        val row = Backend.get("_User", ParseUser.getCurrentUser().objectId)
        // The typed name fills both firstName and displayName, and gender comes from the female
        // button. ageRangeMin holds the whole years from the birthday: a day short of 30 gives 29.
        assertEquals(listOf("Anna", "Anna", "female", 29),
                listOf(row.get("firstName"), row.get("displayName"), row.get("gender"), row.get("ageRangeMin")))
        val en = Backend.find("Language", "where" to "{\"code\":\"en\"}").single().getString("objectId")
        // The new user's language pointer must be the row whose code is "en".
        assertEquals(en, row.getJSONObject("language").getString("objectId"))
        Backend.waitFor { installationSaved() }
    }

    @Test
    fun signUpStopsAtEachMissingFieldAndReportsAFailure() {
        val taken = existingUser()
        // Builds the form directly with a gender extra, skipping the earlier screens.
        val form = Robolectric.buildActivity(EmailSignUpBasicActivity::class.java, Intent().putExtra("gender", "male")).setup().get()
        val create = form.findViewById<View>(R.id.create_account_relative_layout)
        val fields = intArrayOf(R.id.email_text_input_layout, R.id.name_text_input_layout,
                R.id.birthday_text_input_layout, R.id.password_text_input_layout)
        // Each press must flag exactly one field, the first invalid one in form order. The button
        // stays clickable because nothing was sent.
        fun stopsAt(field: Int) {
            create.performClick()
            assertEquals(listOf(field), form.errors(*fields))
            assertTrue(create.isClickable)
        }
        stopsAt(R.id.email_text_input_layout)
        // Text that is not an e-mail address still stops at the e-mail field.
        form.type(R.id.email_edit_text, "not-an-email")
        stopsAt(R.id.email_text_input_layout)
        form.type(R.id.email_edit_text, taken)
        // A two-letter name is rejected like an empty one.
        form.type(R.id.name_edit_text, "Al")
        stopsAt(R.id.name_text_input_layout)
        form.type(R.id.name_edit_text, "Alex")
        stopsAt(R.id.birthday_text_input_layout)
        pickBirthday(form, yearsBack(20))
        stopsAt(R.id.password_text_input_layout)

        // all valid, but the e-mail is taken
        form.type(R.id.password_edit_text, "secret1")
        create.performClick()
        // The button is disabled while the request is out, and it becomes clickable again once the
        // request fails.
        assertFalse(create.isClickable)
        Backend.waitFor { create.isClickable }
        shadowOf(Looper.getMainLooper()).idle()
        val snackbar = form.window.decorView.findViewById<TextView>(android.support.design.R.id.snackbar_text)
        // The failure shows the login_no_success text in a snackbar, hides the progress bar, and
        // starts no screen.
        assertEquals(form.getString(R.string.login_no_success), snackbar.text.toString())
        assertEquals(View.INVISIBLE, form.findViewById<View>(R.id.progress_bar).visibility)
        assertNull(shadowOf(form).nextStartedActivity)
    }

    @Test
    fun signInOpensMainAndCloses() {
        val email = existingUser()
        val installationSaved = Backend.newDeviceId()
        val screen = Robolectric.buildActivity(EmailSignInActivity::class.java).setup().get()
        screen.type(R.id.email_edit_text, email)
        screen.type(R.id.password_edit_text, "secret1")
        screen.findViewById<View>(R.id.sign_in_button_relative_layout).performClick()
        Backend.waitFor { screen.isFinishing }
        val main = shadowOf(screen).nextStartedActivity
        assertEquals(WallpapersTabsActivity::class.java.name, main.component!!.className)
        // The flags must equal exactly FLAG_ACTIVITY_CLEAR_TOP.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.flags)
        assertEquals(email, ParseUser.getCurrentUser().username)
        Backend.waitFor { installationSaved() }
    }

    @Test
    fun signInRejectsBadInputAndWrongPassword() {
        val email = existingUser()
        val screen = Robolectric.buildActivity(EmailSignInActivity::class.java).setup().get()
        val button = screen.findViewById<View>(R.id.sign_in_button_relative_layout)
        val fields = intArrayOf(R.id.email_text_input_layout, R.id.password_text_input_layout)
        // An address with nothing after "@" flags the e-mail field only.
        screen.type(R.id.email_edit_text, "bad@")
        button.performClick()
        assertEquals(listOf(R.id.email_text_input_layout), screen.errors(*fields))
        screen.type(R.id.email_edit_text, email)
        // With a valid e-mail and an empty password, only the password error shows.
        button.performClick()
        assertEquals(listOf(R.id.password_text_input_layout), screen.errors(*fields))
        assertTrue(button.isClickable)

        screen.type(R.id.password_edit_text, "wrong")
        button.performClick()
        assertFalse(button.isClickable)
        Backend.waitFor { button.isClickable }
        // A wrong password is seen only as the backend's message logged under the tag "Error". The
        // user stays signed out and the screen stays open.
        assertTrue(ShadowLog.getLogsForTag("Error").any { it.msg.contains("Invalid username/password") })
        assertNull(ParseUser.getCurrentUser())
        assertFalse(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
