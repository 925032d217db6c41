// Hands the email validator and the flow result on to firebase-ui-auth's served EmailFieldValidator
// and Resource (loading / failure under the names the sign-in screens call), and stands in for the
// sign-in view models those screens and the auth dispatchers publish to (AuthViewModel and the
// email-link handler) and the phone-code verification state. No sign-in service runs here, so a
// link request answers a failure.
package app.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.FirebaseAuthAnonymousUpgradeException
import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.data.model.Resource

typealias EmailValidator = com.firebase.ui.auth.util.ui.fieldvalidators.EmailFieldValidator

object FlowResult {
    fun loading(): Resource<Any?> = Resource.forLoading()

    fun forFailure(e: Exception): Resource<Any?> = Resource.forFailure(e)

    // Resource takes no null value or exception.
    fun failure(e: Exception?): Resource<Any?> = Resource.forFailure(e!!)

    fun forSuccess(value: Any?): Resource<Any?> = Resource.forSuccess(value!!)

    fun success(value: Any?): Resource<Any?> = Resource.forSuccess(value!!)
}

/**
 * A sign-in view model: the result it publishes (callers name the setter setResult, emit or
 * deliver) and the sign-in outcomes the auth listeners hand it.
 */
open class AuthViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableResult = MutableLiveData<Resource<*>>()
    val result: LiveData<Resource<*>> get() = mutableResult

    fun getApp(): Application = getApplication()

    fun setResult(value: Resource<*>) {
        mutableResult.value = value
    }

    fun emit(value: Resource<*>) = setResult(value)

    fun deliver(value: Resource<*>) = setResult(value)

    /** A finished sign-in publishes its response. */
    fun handleSuccess(response: IdpResponse, result: com.google.firebase.auth.AuthResult?) {
        setResult(Resource.forSuccess(response))
    }

    /** A credential that belongs to another account: published as a merge conflict carrying it. */
    fun handleCredential(credential: com.google.firebase.auth.AuthCredential?) {
        val response = IdpResponse.Builder().setPendingCredential(credential).build()
        setResult(Resource.forFailure<Any?>(FirebaseAuthAnonymousUpgradeException(ErrorCodes.ANONYMOUS_UPGRADE_MERGE_CONFLICT, response)))
    }
}

/** The email-link sign-in screen's view model: its flow parameters and published result. */
class AuthFlowHandler(application: Application) : AuthViewModel(application) {
    var flowParameters: Any? = null
        private set

    fun initialize(parameters: Any?) {
        flowParameters = parameters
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
