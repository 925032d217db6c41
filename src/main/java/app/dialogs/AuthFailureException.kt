package app.dialogs

/** The sign-in failure a failed auth task is turned into: an error code and the message. */
typealias AuthFailureException = com.google.firebase.auth.FirebaseAuthException
