/*
 * Lets a signed-in user set a phone number in two steps through callable functions. onCreate
 * inflates the layout, checks that every required view exists and wraps them in a ContentBinding
 * that all the view getters read from. sendVerifyCode validates the typed number with
 * libphonenumber, stores its calling code and national number in countryCode and phoneNumber, and
 * calls "startPhoneVerify". verifyCode then sends those same two values with a six-character code
 * to "checkPhoneVerify", so it has to follow a successful send. Both calls show the loading views
 * through setLoading and pass their results to PhoneVerifyContinuation.
 */
package com.kg.torvevik.ui

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import j.k_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.dispatch.SignInHelpers
import com.google.i18n.phonenumbers.NumberParseException
import phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import app.firebase.FirestoreProvider
import app.binding.ContentBinding
import io.ktor.utils.io.internal.FunctionsProvider
import app.clicks.ClickDispatcher
import app.forms.getFirebaseAuth
import app.tournament.PhoneVerifyContinuation
import app.checkout.TextChangeWatcher
import java.util.Locale
import java.util.logging.Level

class EnterPhoneActivity : k_2() {
    companion object {
        const val  DEFAULT_STATE = 0
    }

    /**
     * countryCode and phoneNumber are written only by a successful sendVerifyCode and read back by
     * verifyCode; until then they are null.
     */
    var countryCode: String? = null
    var phoneNumber: String? = null
    /**
     * The number already saved, in international format; sendVerifyCode refuses to resend when the
     * entry matches it.
     */
    var currentPhone: String? = null
    /**
     * Assigned in onCreate, so reading any view getter below before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ContentBinding

    val sendButton: Button
        get() = binding.primaryButton

    /**
     * These getters cast binding fields to EditText, so the layout must supply EditTexts at those
     * ids or the cast throws.
     */
    val codeTextField: EditText
        get() = binding.titleText as EditText

    val errorLabel: TextView
        get() = binding.detailText

    val phoneNumberField: EditText
        get() = binding.secondaryArgument as EditText

    val reEnterPhoneButton: Button
        get() = binding.actionButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and later becomes the content view.
        val view = layoutInflater.inflate(2131558428, null, false)
        // Every required view must be present; the id last looked up is reported when one is missing
        var id = 2131362049
        // The run block returns null at the first missing view, and the elvis throws with the id
        // held at that moment, so each id assignment must precede its lookup.
        binding = run {
            val button = ViewBindings.findChildViewById<Button>(view, id) ?: return@run null
            id = 2131362050
            val secondButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run null
            id = 2131362128
            val firstField = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run null
            id = 2131362355
            val firstLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131362361
            val secondLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131362639
            val overlay = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            id = 2131362640
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run null
            id = 2131362923
            val secondField = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run null
            id = 2131363034
            val thirdButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run null
            id = 2131363324
            // This lookup and the ones at the other unassigned ids only check that the views
            // exist; none of them is passed to ContentBinding.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131363335
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131363471
            val group = ViewBindings.findChildViewById<Group>(view, id) ?: return@run null
            id = 2131363472
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131363473
            ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            ContentBinding(view as ConstraintLayout, button, secondButton, firstField, firstLabel, secondLabel,
                    overlay, progressBar, secondField, thirdButton, group)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        setContentView(binding.root)
        setTitle("Set Phone Number")
        currentPhone = intent.getStringExtra("BV_CURRENT_PHONE")
        // The phone field gets both a formatting watcher and the shared TextChangeWatcher; the
        // code field shares that same watcher instance.
        phoneNumberField.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        val textWatcher = TextChangeWatcher(this, 5)
        phoneNumberField.addTextChangedListener(textWatcher)
        codeTextField.addTextChangedListener(textWatcher)
        reEnterPhoneButton.setOnClickListener(ClickDispatcher(this, 21))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        supportActionBar?.run {
            s()
            o(true)
            q(true)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Up navigation behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Error paths set errorLabel and return; only a number that passes every check reaches the
     * network call.
     */
    fun sendVerifyCode(view: View) {
        val currentNumberRaw = phoneNumberField.text.toString().trim()
        val phoneUtil = PhoneNumberUtil.getInstance()
        var number: PhoneNumber? = null
        try {
            // Numbers typed without a leading + are read as local to the device's locale country;
            // for example, with locale country NO, "412 34 567" parses with calling code 47.
            number = phoneUtil.parse(currentNumberRaw, Locale.getDefault().country)
        } catch (_: NumberParseException) { }
        if (number != null) {
            // Work out the number's region and check that the number is valid there
            val regionUtil = PhoneNumberUtil.getInstance()
            val callingCode = number.countryCode
            val regions = regionUtil.b[callingCode]
            // One region for the calling code is taken directly; with several, the first candidate
            // passing both metadata checks wins, and if none passes regionCode stays null.
            val regionCode: String? = if (regions != null) {
                if (regions.size == 1) {
                    regions[0]
                } else {
                    val nationalNumber = regionUtil.getNationalSignificantNumber(number)
                    var matchingRegion: String? = null
                    for (regionCandidate in regions) {
                        val candidateMetadata = regionUtil.getMetadataForRegion(regionCandidate)
                        if (candidateMetadata.j0) {
                            if (!regionUtil.e.h(candidateMetadata.k0).matcher(nationalNumber).lookingAt()) {
                                continue
                            }
                        } else if (regionUtil.i(nationalNumber, candidateMetadata) == 12) {
                            continue
                        }
                        matchingRegion = regionCandidate
                        break
                    }
                    matchingRegion
                }
            } else {
                PhoneNumberUtil.h.log(Level.INFO, "Missing/invalid country_code ($callingCode)")
                null
            }
            val numberCallingCode = number.countryCode
            val metadata = regionUtil.f(numberCallingCode, regionCode)
            if (metadata != null) {
                if ("001" != regionCode) {
                    val regionMetadata = regionUtil.getMetadataForRegion(regionCode)
                            ?: throw IllegalArgumentException("Invalid region code: $regionCode")
                    // The number's calling code must equal the region's own code; otherwise the
                    // user is told to enter a valid number.
                    if (numberCallingCode != regionMetadata.T) {
                        errorLabel.text = "Enter a valid phone number"
                        return
                    }
                }
                if (regionUtil.i(regionUtil.getNationalSignificantNumber(number), metadata) != 12) {
                    val numberCountryCode = number.countryCode
                    // Compared in international format, so a differently spaced entry of the same
                    // number is still caught.
                    if (phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL) == currentPhone) {
                        errorLabel.text = "You already saved this number."
                        return
                    }
                    // playerPath is non-null only when a user is signed in and
                    // SignInHelpers.userDocPath is set.
                    val playerDoc = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
                        FirestoreProvider.getFirestore().b(SignInHelpers.userDocPath!!)
                    } else {
                        null
                    }
                    val playerPath = playerDoc?.g()
                    if (playerPath == null) {
                        errorLabel.text = "Not logged in"
                        return
                    }
                    // From the earlier example, countryCode becomes "47" and phoneNumber
                    // "41234567"; verifyCode reuses both.
                    this.countryCode = numberCountryCode.toString()
                    this.phoneNumber = number.nationalNumber.toString()
                    phoneNumberField.clearFocus()
                    // The send button stays hidden while the request runs, which blocks a second
                    // send.
                    setLoading(true)
                    sendButton.visibility = View.GONE
                    FunctionsProvider.getFunctions()
                            .getHttpsCallable("startPhoneVerify")
                            .call(hashMapOf(
                                    "playerPath" to playerPath,
                                    "countryCode" to this.countryCode,
                                    "phoneNumber" to this.phoneNumber
                            ))
                            .continueWith(PhoneVerifyContinuation(this, 0))
                    // Returning here skips the generic error below, which otherwise covers parse
                    // failures, missing metadata and numbers failing the metadata check.
                    return
                }
            }
        }
        errorLabel.text = "Enter a valid phone number"
    }

    fun verifyCode(view: View) {
        val code = codeTextField.text.toString().trim()
        // Only the length of the trimmed code is checked here; the server call decides whether it
        // is correct.
        if (code.length != 6) {
            errorLabel.text = "Incorrect code"
            return
        }
        val playerDoc = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
            FirestoreProvider.getFirestore().b(SignInHelpers.userDocPath!!)
        } else {
            null
        }
        val playerPath = playerDoc?.g()
        // A signed-out user only sees an error and no request is sent.
        if (playerPath == null) errorLabel.text = "Not logged in"
        else {
            codeTextField.clearFocus()
            setLoading(true)
            // Hiding both buttons blocks another submission or re-entry until the continuation
            // handles the result.
            binding.secondaryButton.visibility = View.GONE
            reEnterPhoneButton.visibility = View.GONE
            FunctionsProvider.getFunctions()
                    .getHttpsCallable("checkPhoneVerify")
                    .call(hashMapOf(
                            "playerPath" to playerPath,
                            "countryCode" to countryCode,
                            "phoneNumber" to phoneNumber,
                            "verificationCode" to code
                    ))
                    .continueWith(PhoneVerifyContinuation(this, 1))
        }
    }

    /**
     * INVISIBLE keeps the two views' layout space, so hiding them does not shift the surrounding
     * views.
     */
    fun setLoading(inProgress: Boolean) {
        val visibility = if (inProgress) View.VISIBLE else View.INVISIBLE
        binding.divider.visibility = visibility
        binding.spacer.visibility = visibility
    }
}
