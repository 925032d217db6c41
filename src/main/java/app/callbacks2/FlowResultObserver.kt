package app.callbacks2

import androidx.lifecycle.Observer
import app.auth.data.Users
import app.auth.emaillink.EmailEntryFragment
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.data.model.User
import com.firebase.ui.auth.ui.FragmentBase
import com.firebase.ui.auth.viewmodel.ResourceObserver
import com.google.firebase.auth.EmailAuthProvider

/**
 * The email-entry screen's result observer: firebase-ui-auth's ResourceObserver shows and hides the
 * screen's progress and starts required intents (the hint picker). A found user fills the email
 * field and goes to the host: a new one (no provider) as an email user with the entered name and
 * photo, an email or email-link user as existing email user, any other as existing provider user.
 * A failure leaves the user to type the email.
 */
class FlowResultObserver(fragment: FragmentBase, private val screen: EmailEntryFragment) : Observer<Resource<*>> {
    private val observer = object : ResourceObserver<Any?>(fragment) {
        override fun onSuccess(value: Any) = found(value as User)

        override fun onFailure(e: Exception) = Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Resource<*>) = observer.onChanged(value as Resource<Any?>)

    private fun found(user: User) {
        val email = user.email
        val provider = user.providerId
        screen.emailField.setText(email)
        when (provider) {
            null -> screen.listener.onNewUser(
                Users.create(EmailAuthProvider.PROVIDER_ID, email, null, user.name, user.photoUri)
            )
            EmailAuthProvider.PROVIDER_ID, AuthUI.EMAIL_LINK_PROVIDER -> screen.listener.onExistingEmailUser(user)
            else -> screen.listener.onExistingIdpUser(user)
        }
    }
}
