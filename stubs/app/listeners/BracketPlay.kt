// Stand-in for firebase-ui-auth's sign-in kickstarter view model (a library internal under a
// renamed name; the sign-in listeners also call it AuthHandler): it holds the flow parameters,
// takes the saved credential a credential request found, or goes on without one, and publishes
// the flow result. No sign-in service runs here.
package app.listeners

import android.app.Application
import android.content.Context
import app.auth.AuthViewModel
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.data.model.Resource
import com.google.android.gms.auth.api.credentials.Credential
import com.google.firebase.auth.FirebaseAuth

class BracketPlay(application: Application) : AuthViewModel(application) {
    /** The flow parameters the sign-in was started with. */
    var arguments: Any? = null

    val auth: FirebaseAuth get() = FirebaseAuth.getInstance()

    fun appContext(): Context = getApp()

    fun handleCredential(credential: Credential?) {
        if (credential == null) continueWithoutCredential() else deliver(Resource.forSuccess(credential))
    }

    fun continueWithoutCredential() {
        deliver(Resource.forFailure<Any?>(FirebaseUiException(ErrorCodes.PROVIDER_ERROR, "No sign-in provider is available")))
    }

    /** The provider choice comes next when no saved credential is used. */
    fun startProviderChoice() = continueWithoutCredential()
}
