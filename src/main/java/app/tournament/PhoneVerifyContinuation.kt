/*
 * Handles the results of the two phone-verification calls for EnterPhoneActivity, and kind picks
 * which one: 0 for the request that sends a code, any other value for the request that checks it.
 * Both branches first clear the loading state and restore buttons, then either move the screen
 * forward or show an error on errorLabel. After a successful check the activity hands the country
 * code and national number back to its caller and finishes. Each branch returns Unit as the
 * continuation's result.
 */
package app.tournament

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.kg.torvevik.ui.EnterPhoneActivity
import java.util.Locale

class PhoneVerifyContinuation(
    val activity: EnterPhoneActivity,
    val kind: Int,
) : Continuation<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? = when (kind) {
        0 -> {
            val b = activity
            b.setLoading(false)
            // The send button is made visible first so that a failed send lets the user retry; on
            // success it is hidden again below.
            b.sendButton.visibility = View.VISIBLE
            val e = task.exception
            if (e == null && task.isSuccessful) {
                b.errorLabel.text = null
                b.binding.footer.visibility = View.VISIBLE
                b.sendButton.visibility = View.INVISIBLE
                b.codeTextField.requestFocus()
                var phoneNumber = b.phoneNumberField.text.toString().trim()
                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                val number: PhoneNumber? = try {
                    // Parsing uses the device locale's country as the default region, so a number
                    // typed without a country prefix is read as local. If parsing fails, the raw
                    // trimmed text is shown unchanged.
                    phoneNumberUtil.parse(phoneNumber, Locale.getDefault().country)
                } catch (_: NumberParseException) {
                    null
                }
                if (number != null) {
                    phoneNumber = phoneNumberUtil.format(number, PhoneNumberFormat.NATIONAL)
                }
                b.binding.subtitleText.text = "Code sent to $phoneNumber"
            } else {
                // Only a FAILED_PRECONDITION error that has a message shows the server's own text;
                // every other failure gets the generic message.
                b.errorLabel.text = if (
                    e is FirebaseFunctionsException &&
                    e.code == FirebaseFunctionsException.Code.FAILED_PRECONDITION &&
                    e.localizedMessage != null
                ) {
                    e.localizedMessage
                } else {
                    "Error creating verification code"
                }
            }
            Unit
        }
        else -> {
            val b = activity
            b.setLoading(false)
            b.binding.secondaryButton.visibility = View.VISIBLE
            b.reEnterPhoneButton.visibility = View.VISIBLE
            val e = task.exception
            if (e == null && task.isSuccessful) {
                val res = task.result as HttpsCallableResult?
                val data = res?.data as HashMap<String, Any>
                // Any value other than the string "success" in the result field counts as a wrong
                // code, including a missing key.
                if ((data["result"] as String?) == "success") {
                    val result = Intent()
                    result.putExtra(
                        "BV_Phone_Country",
                        b.countryCode,
                    )
                    result.putExtra(
                        "BV_Phone_National",
                        b.phoneNumber,
                    )
                    b.setResult(Activity.RESULT_OK, result)
                    // setResult is called before finish, so the caller receives RESULT_OK along
                    // with these extras.
                    b.finish()
                } else {
                    b.errorLabel.text = "Incorrect code"}
            } else {
                b.errorLabel.text = if (
                    e is FirebaseFunctionsException &&
                    e.code == FirebaseFunctionsException.Code.FAILED_PRECONDITION &&
                    e.localizedMessage != null
                ) {
                    e.localizedMessage
                } else {
                    "Error while verifying code"
                }
            }
            Unit
        }
    }
}
