package app.auth.emaillink

import com.firebase.ui.auth.IdpResponse

/** Host of the email-link prompt: told when the prompted email finished the sign-in. */
interface EmailLinkPromptEmailListener {
    fun onEmailPromptSuccess(response: IdpResponse)
}
