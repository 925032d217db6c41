// Hands the email validator and the flow result on to firebase-ui-auth's served EmailFieldValidator
// and Resource (loading / failure under the names the sign-in screens call), and stands in for the
// two sign-in view models those screens observe: the email-link handler and the phone-code
// verification state. No sign-in service runs here, so a link request answers a failure.
package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.data.model.Resource

typealias EmailValidator = com.firebase.ui.auth.util.ui.fieldvalidators.EmailFieldValidator

object FlowResult {
    fun loading(): Resource<Any?> = Resource.forLoading()

    fun forFailure(e: Exception): Resource<Any?> = Resource.forFailure(e)

    fun forSuccess(value: Any): Resource<Any?> = Resource.forSuccess(value)
}

/** The email-link sign-in screen's view model: its flow parameters and published result. */
class AuthFlowHandler : ViewModel() {
    var flowParameters: Any? = null
        private set

    private val mutableResult = MutableLiveData<Resource<*>>()
    val result: LiveData<Resource<*>> get() = mutableResult

    fun initialize(parameters: Any?) {
        flowParameters = parameters
    }

    fun setResult(value: Resource<*>) {
        mutableResult.value = value
    }

    /** Asks for a sign-in link for [email]; without a sign-in service this fails. */
    fun sendLink(email: String, idpResponse: Any?) {
        setResult(Resource.forFailure<Any?>(FirebaseUiException(ErrorCodes.PROVIDER_ERROR, "Email link sign-in is not available")))
    }
}

/** The phone-code screen's view model: the verification state it publishes. */
class PhoneResponseViewModel : ViewModel() {
    val state = MutableLiveData<Resource<*>>()
}
