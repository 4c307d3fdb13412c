/*
 * Runs the email sign-up form: it takes the gender from the launching intent and collects email,
 * name, birthday and password. Email, name and password are checked while the user types, and all
 * four fields are checked again when Create Account is tapped. On a tap with valid input,
 * SignUpTask runs; its listener treats a null exception as success, then logs in with the same
 * credentials, refreshes the current user and installation, opens the main screen and finishes.
 * While a request runs, the create button ignores taps and the progress bar shows; both are
 * restored on failure.
 */
package com.welriren.freebeautifulwallpapershd.views.login.email

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.base.Application
import com.welriren.freebeautifulwallpapershd.base.BaseActivity
import com.welriren.freebeautifulwallpapershd.base.DateFormatter
import com.welriren.freebeautifulwallpapershd.constants.AppUser
import com.welriren.freebeautifulwallpapershd.constants.Installation
import com.welriren.freebeautifulwallpapershd.util.account.signup.SignUpTask
import com.parse.ParseException
import com.parse.ParseUser
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter
import org.joda.time.LocalDate
import java.util.Calendar
import java.util.Date

class EmailSignUpBasicActivity : BaseActivity() {

    private lateinit var coordinatorLayout: CoordinatorLayout
    private lateinit var backArrowLayout: LinearLayout
    private lateinit var emailEditText: AppCompatEditText
    private lateinit var emailInputLayout: TextInputLayout
    private lateinit var nameEditText: AppCompatEditText
    private lateinit var nameInputLayout: TextInputLayout
    private lateinit var birthdayEditText: AppCompatEditText
    private lateinit var birthdayInputLayout: TextInputLayout
    private lateinit var passwordEditText: AppCompatEditText
    private lateinit var passwordInputLayout: TextInputLayout
    private lateinit var createAccountLayout: RelativeLayout
    private lateinit var progressBar: ProgressBar

    /**
     * Taken from the intent extra in onCreate; null when the extra is absent, and passed to
     * SignUpTask as it is.
     */
    private var gender : String? = null
    /**
     * Set only by the date picker callback. The submit path asserts it is non-null whenever the
     * birthday text is non-empty.
     */
    private var birthday : Date? = null

    companion object {
        /**
         * Key shared by start, which writes the extra, and onCreate, which reads it back.
         */
        private var genderKey : String = "gender"
        private val datePickerFragmentName = "fragment_date_picker_name"

        /**
         * Launches this screen from another activity and carries the chosen gender through the
         * intent.
         */
        fun start(activity: BaseActivity, gender: String) {
            val intent = Intent(activity, EmailSignUpBasicActivity::class.java)
            intent.putExtra(genderKey, gender)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_email_sign_up_basic)

        coordinatorLayout = findViewById(R.id.coordinator_layout)
        backArrowLayout = findViewById(R.id.back_arrow_linear_layout)
        emailEditText = findViewById(R.id.email_edit_text)
        emailInputLayout = findViewById(R.id.email_text_input_layout)
        nameEditText = findViewById(R.id.name_edit_text)
        nameInputLayout = findViewById(R.id.name_text_input_layout)
        birthdayEditText = findViewById(R.id.birthday_edit_text)
        birthdayInputLayout = findViewById(R.id.birthday_text_input_layout)
        passwordEditText = findViewById(R.id.password_edit_text)
        passwordInputLayout = findViewById(R.id.password_text_input_layout)
        createAccountLayout = findViewById(R.id.create_account_relative_layout)
        progressBar = findViewById(R.id.progress_bar)

        // getStringExtra returns null when start was not used to launch the screen.
        gender = intent.getStringExtra(genderKey)

        backArrowLayout.setOnClickListener {
            self.onBackPressed()
        }

        // The birthday may lie between 80 and 13 years back from today
        val todayDate = LocalDate.now()
        val thirteenYearsAgo = LocalDate.now().minusYears(13)
        // Joda's monthOfYear is 1-based, while CalendarDay takes a 0-based month like Calendar, so
        // March (3) becomes 2.
        val minDateCalendar = MonthAdapter.CalendarDay(todayDate.year-80,todayDate.monthOfYear-1,todayDate.dayOfMonth)
        val maxDateCalendar = MonthAdapter.CalendarDay(todayDate.year-13,todayDate.monthOfYear-1,todayDate.dayOfMonth)

        birthdayEditText.setOnClickListener {
            // The picker opens on the date thirteen years ago, which is also the latest date
            // allowed.
            val datePickerDialog = DatePickerDialog(self,DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                val calendar = Calendar.getInstance()
                // set changes only year, month and day, so the time of day from getInstance stays
                // in the stored Date.
                calendar.set(year, month, day)

                val date = calendar.time

                val formattedDate = DateFormatter.formatDate(date, "dd/MM/yyyy")
                birthdayEditText.setText(formattedDate)

                birthday = calendar.time
            },thirteenYearsAgo.year, thirteenYearsAgo.monthOfYear-1, thirteenYearsAgo.dayOfMonth)
            // These bounds keep the picker inside the 80-to-13-year window, so only an in-range
            // birthday can be picked.
            datePickerDialog.datePicker.minDate = minDateCalendar.dateInMillis
            datePickerDialog.datePicker.maxDate = maxDateCalendar.dateInMillis

            // If a birthday was already chosen, the dialog reopens on it instead of the default
            // date.
            birthday?.let {
                val calendar = Calendar.getInstance()
                calendar.time = it
                datePickerDialog.updateDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH))
            }

            datePickerDialog.show()
        }

        // Only afterTextChanged does work, so an error shows or hides on each edit. The birthday
        // field has no watcher and is checked only on submit.
        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable) { validateEmail() }
        })
        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable) { validateName() }
        })
        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable) { validatePassword() }
        })

        createAccountLayout.setOnClickListener {
            // && stops at the first invalid field, so only that field's error is refreshed on this
            // tap.
            if(validateEmail() && validateName() && validateBirthday() && validatePassword()) {
                // Blocks repeated taps from starting a second sign-up while this one is running.
                createAccountLayout.isClickable = false
                progressBar.visibility = View.VISIBLE

                var email = emailEditText.text.toString().trim()
                var name = nameEditText.text.toString().trim()
                var password = passwordEditText.text.toString().trim()

                val task = SignUpTask(email, name, gender, birthday!!, password)
                task.setListener(object : SignUpTask.SignUpListener {
                    // The listener has this single callback: a null exception means the account
                    // was created, and a non-null one means it was not.
                    override fun onError(e: ParseException?) {
                        if(e == null) {
                            // Signs in with the same trimmed email and password that were just
                            // registered.
                            ParseUser.logInInBackground(email, password) { user, e ->
                                if (e == null) {
                                    // Both background calls are started without waiting, and the
                                    // main screen opens at once.
                                    AppUser.currentUser?.fetchInBackground<AppUser>()
                                    Installation.getCurrentInstallation()?.saveInstallation()

                                    Application.startMain(self)
                                    createAccountLayout.isClickable = true
                                    progressBar.visibility = View.INVISIBLE
                                    finish()
                                } else {
                                    // Passes the non-null login error back into the same onError,
                                    // which takes the else branch: it shows the snackbar and
                                    // re-enables the button.
                                    onError(e)
                                }
                            }
                        } else {
                            self.showSnackbar(coordinatorLayout, getString(R.string.login_no_success), true)
                            createAccountLayout.isClickable = true
                            progressBar.visibility = View.INVISIBLE
                        }
                    }
                })
                task.start()
            }
        }
    }

    /**
     * Each validator returns its result and updates its layout. If the layout has exactly two
     * children, the second is shown on failure and hidden on success. The error text is set on
     * failure but not cleared here.
     */
    private fun validateEmail() : Boolean {
        // The pattern is applied to the untrimmed text, so a trailing space fails here even though
        // submit trims it.
        var isEmailValid = Patterns.EMAIL_ADDRESS.matcher(emailEditText.text.toString()).matches()
        if(!isEmailValid) {
            if(emailInputLayout.childCount == 2) emailInputLayout.getChildAt(1).visibility = View.VISIBLE
            emailInputLayout.isErrorEnabled = true
            emailInputLayout.error = getString(R.string.required_field)
        } else {
            if(emailInputLayout.childCount == 2) emailInputLayout.getChildAt(1).visibility = View.GONE
        }
        return isEmailValid
    }

    private fun validateName() : Boolean {
        // Counts characters before trimming, so surrounding spaces count toward the minimum of 3.
        val isNameValid = nameEditText.text.length >= 3
        if(!isNameValid) {
            if(nameInputLayout.childCount == 2) nameInputLayout.getChildAt(1).visibility = View.VISIBLE
            nameInputLayout.isErrorEnabled = true
            nameInputLayout.error = getString(R.string.required_field)
        } else{
            if(nameInputLayout.childCount == 2) nameInputLayout.getChildAt(1).visibility = View.GONE
        }
        return isNameValid
    }

    private fun validateBirthday() : Boolean {
        var birthdayText = birthdayEditText.text.toString().trim()
        // Only checks that some text is present; the date range is enforced by the picker, not
        // here.
        var isBirthdayValid = birthdayText.isNotEmpty()
        if(!isBirthdayValid) {
            if(birthdayInputLayout.childCount == 2) birthdayInputLayout.getChildAt(1).visibility = View.VISIBLE
            birthdayInputLayout.isErrorEnabled = true
            birthdayInputLayout.error = getString(R.string.required_field)
        } else {
            if(birthdayInputLayout.childCount == 2) birthdayInputLayout.getChildAt(1).visibility = View.GONE
        }
        return isBirthdayValid
    }

    private fun validatePassword() : Boolean {
        var password = passwordEditText.text.toString().trim()
        // Trimming makes a password of only spaces count as empty and fail.
        var isPasswordValid = password.isNotEmpty()
        if(!isPasswordValid) {
            if(passwordInputLayout.childCount == 2) passwordInputLayout.getChildAt(1).visibility = View.VISIBLE
            passwordInputLayout.isErrorEnabled = true
            passwordInputLayout.error = getString(R.string.required_field)
        } else {
            if(passwordInputLayout.childCount == 2) passwordInputLayout.getChildAt(1).visibility = View.GONE
        }
        return isPasswordValid
    }
}
