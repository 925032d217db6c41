package auth

import com.google.firebase.auth.FirebaseAuth

/** The app's sign-in service: Firebase Auth's default instance, under the names callers use. */
object AuthAccess {
    @JvmStatic fun auth(): FirebaseAuth = FirebaseAuth.getInstance()
}

object AuthProvider {
    @JvmStatic fun getAuth(): FirebaseAuth = FirebaseAuth.getInstance()
    @JvmStatic fun auth(): FirebaseAuth = FirebaseAuth.getInstance()
}

object AuthManager {
    @JvmStatic fun getInstance(): FirebaseAuth = FirebaseAuth.getInstance()
}
