// Stands in for firebase-ui-auth's sign-in view models that the app's success/failure listeners
// publish to; each publishes through AuthViewModel.
package app.listeners

import android.app.Application
import app.auth.AuthViewModel
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.data.model.User
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseUser

class FlowHandler(application: Application) : AuthViewModel(application)

class SignInFlowHandler(application: Application) : AuthViewModel(application) {
    /**
     * A provider sign-in finished: publishes the user's response for [providerId], carrying the
     * provider's credential when [setPendingCredential] is true.
     */
    fun completeSignIn(providerId: String, user: FirebaseUser?, credential: AuthCredential?, setPendingCredential: Boolean) {
        val profile = User.Builder(providerId, user?.email).setName(user?.displayName).setPhotoUri(user?.photoUrl).build()
        val response = IdpResponse.Builder(profile)
        if (setPendingCredential) response.setPendingCredential(credential)
        setResult(Resource.forSuccess(response.build()))
    }
}

/** The sign-in kickstarter (BracketPlay) under the name its success and failure listeners use. */
typealias AuthHandler = BracketPlay

class ResultHandler(application: Application) : AuthViewModel(application)
