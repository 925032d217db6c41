// Stands in for firebase-ui-auth's served FirebaseUiException as the sign-in code builds it: code,
// message and a cause that may be missing.
package app.callbacks2

import com.firebase.ui.auth.FirebaseUiException

class ErrorInfo(code: Int, message: String, cause: Throwable?) : FirebaseUiException(code, message) {
    init {
        if (cause != null) initCause(cause)
    }
}
