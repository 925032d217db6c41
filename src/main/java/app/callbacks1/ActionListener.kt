package app.callbacks1

import app.listeners.BracketPlay
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.data.model.User
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthResult

/**
 * A sign-in begun in another activity finished: the kickstarter [handler] gets the response built
 * from the signed-in user (provider of the result's credential, e-mail, name, photo). [kind] only
 * tells the places that create one apart.
 */
class ActionListener(private val handler: Any, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        val authResult = result as AuthResult
        val user = authResult.user
        val profile = User.Builder(authResult.credential.provider, user.email)
            .setName(user.displayName)
            .setPhotoUri(user.photoUrl)
            .build()
        (handler as BracketPlay).handleSuccess(IdpResponse.Builder(profile).build(), authResult)
    }
}
