package app.dialogs

/** The sign-in failures the auth listeners tell apart, and the credential a failure carries. */
typealias AuthException = com.google.firebase.auth.FirebaseAuthException

typealias AuthDetailException = com.google.firebase.auth.FirebaseAuthUserCollisionException

typealias CredentialException = com.google.firebase.auth.FirebaseAuthInvalidCredentialsException

typealias SignInRequiredException = com.google.firebase.auth.FirebaseAuthInvalidUserException

typealias CredentialError = com.google.firebase.auth.AuthCredential

typealias CredentialResult = com.google.firebase.auth.AuthCredential
