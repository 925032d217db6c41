package app.callbacks2

import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.FirebaseUiUserCollisionException
import com.google.firebase.auth.AuthCredential

/** The sign-in failures and response the auth dispatchers build (firebase-ui-auth's). */
typealias AuthError = com.firebase.ui.auth.FirebaseUiException

typealias BaseViewHolder = com.firebase.ui.auth.FirebaseUiException

typealias IdpResponse = com.firebase.ui.auth.IdpResponse

/** An account collision the user can recover from by signing in with [providerId]. */
class ExceptionInfo(providerId: String, credential: AuthCredential, email: String) :
    FirebaseUiUserCollisionException(ErrorCodes.ERROR_GENERIC_IDP_RECOVERABLE_ERROR, "Recoverable error.", providerId, email, credential)
