package app.auth.emaillink

import com.firebase.ui.auth.data.model.User

/**
 * Host of the email-entry screen: told which kind of user the entered email belongs to, or of a
 * developer error in the lookup.
 */
interface CheckEmailListener {
    fun onNewUser(user: User)

    fun onExistingEmailUser(user: User)

    fun onExistingIdpUser(user: User)

    fun onDeveloperFailure(e: Exception)
}
