// Stands in for firebase-ui-auth's phone verification handler and flow-parameter and terms helpers
// as the phone-code screen calls them. No phone sign-in service runs here (the phone provider is
// not offered), so a code check or a new verification publishes a failure.
package app.phone

import android.app.Application
import android.content.Context
import android.widget.TextView
import app.auth.AuthViewModel
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.data.model.FlowParameters
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.ui.FragmentBase
import com.firebase.ui.auth.util.data.PrivacyDisclosureUtils
import threeds2.SdkUtils

class PhoneCodeViewModel(application: Application) : AuthViewModel(application) {
    fun verifyCode(code: String) = unavailable()

    fun startPhoneNumberVerification(phoneNumber: String?) = unavailable()

    private fun unavailable() =
        setResult(Resource.forFailure<Any?>(FirebaseUiException(ErrorCodes.PROVIDER_ERROR, "Phone sign-in is not available")))
}

/** The flow parameters the hosting sign-in activity was started with, read in the screen's context. */
object FlowSettings {
    context(fragment: FragmentBase)
    fun current(): FlowParameters = fragment.flowParams
}

/** The terms-of-service and privacy-policy footer of the flow, in [view]. */
fun SdkUtils.Companion.bindLabel(context: Context, params: FlowParameters, view: TextView) =
    PrivacyDisclosureUtils.setupTermsOfServiceFooter(context, params, view)
