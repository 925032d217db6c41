// Hands firebase-ui-auth's error-code messages on under the name the auth listeners call.
package app.holder

import com.firebase.ui.auth.ErrorCodes

object HolderCodes {
    fun messageFor(code: Int): String = ErrorCodes.toFriendlyMessage(code)
}
