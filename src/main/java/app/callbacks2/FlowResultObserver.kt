package app.callbacks2

import androidx.lifecycle.Observer
import app.auth.data.Users
import app.auth.emaillink.EmailEntryFragment
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.R
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.data.model.User
import com.firebase.ui.auth.ui.FragmentBase
import com.firebase.ui.auth.viewmodel.ResourceObserver
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.EmailAuthProvider

/**
 * The email-entry screen's result observer: firebase-ui-auth's ResourceObserver shows and hides the
 * screen's progress and starts required intents (the hint picker). A found user fills the email
 * field and goes to the host: a new one (no provider) as an email user with the entered name and
 * photo, an email or email-link user as existing email user, any other as existing provider user.
 * A developer error goes to the host and a network failure shows a short notice; otherwise a
 * failure leaves the user to type the email.
 */
class FlowResultObserver(fragment: FragmentBase, private val screen: EmailEntryFragment) : Observer<Resource<*>> {
    private val observer = object : ResourceObserver<Any?>(fragment, R.string.fui_progress_dialog_checking_accounts) {
        override fun onSuccess(value: Any) = found(value as User)

        override fun onFailure(e: Exception) = failed(e)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Resource<*>) = observer.onChanged(value as Resource<Any?>)

    private fun failed(e: Exception) {
        if (e is FirebaseUiException && e.errorCode == ErrorCodes.DEVELOPER_ERROR) {
            screen.listener.onDeveloperFailure(e)
        }
        if (e is FirebaseNetworkException) {
            screen.view?.let { Snackbar.make(it, screen.getString(R.string.fui_no_internet), Snackbar.LENGTH_SHORT).show() }
        }
    }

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
