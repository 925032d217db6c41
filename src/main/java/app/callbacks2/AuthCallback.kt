package app.callbacks2

import androidx.lifecycle.Observer
import app.auth.emaillink.EmailLinkPromptFragment
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.ui.FragmentBase
import com.firebase.ui.auth.viewmodel.ResourceObserver

/**
 * A sign-in screen's result observer: firebase-ui-auth's ResourceObserver shows and hides the
 * screen's progress and starts required intents; [kind] picks what a success or failure does to
 * [target].
 */
class AuthCallback(fragment: FragmentBase, val target: Any?, val kind: Int) : Observer<Resource<*>> {
    private val observer = object : ResourceObserver<Any?>(fragment) {
        override fun onSuccess(value: Any) = succeeded(value)

        override fun onFailure(e: Exception) = failed(e)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Resource<*>) = observer.onChanged(value as Resource<Any?>)

    private fun succeeded(value: Any) {
        when (kind) {
            // The email-link prompt hands the signed-in response to its host.
            4 -> (target as EmailLinkPromptFragment).listener.onEmailPromptSuccess(value as IdpResponse)
        }
    }

    private fun failed(e: Exception) {
        when (kind) {
            // The email-link prompt shows the failure under its email field.
            4 -> (target as EmailLinkPromptFragment).emailLayout.error = e.message
        }
    }
}
