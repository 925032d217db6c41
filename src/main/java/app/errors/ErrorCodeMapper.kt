package app.errors

import com.firebase.ui.auth.util.FirebaseAuthError

/** Maps a sign-in error code to its number: its place among firebase-ui-auth's errors, from 1. */
object ErrorCodeMapper {
    /** Throws IllegalArgumentException for a code that is not known. */
    fun toErrorCode(errorCode: String): Int = FirebaseAuthError.valueOf(errorCode).ordinal + 1
}
