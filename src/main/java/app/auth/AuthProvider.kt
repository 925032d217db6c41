package app.auth

import com.google.firebase.auth.FirebaseAuth

/** The app's sign-in service: Firebase Auth's default instance, under the names callers use. */
object AuthProvider {
    @JvmStatic fun getFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()
}

object AuthSession {
    @JvmStatic fun getInstance(): FirebaseAuth = FirebaseAuth.getInstance()
    @JvmStatic fun instance(): FirebaseAuth = FirebaseAuth.getInstance()
}

object AuthManager {
    @JvmStatic fun getInstance(): FirebaseAuth = FirebaseAuth.getInstance()
    @JvmStatic fun instance(): FirebaseAuth = FirebaseAuth.getInstance()
}
