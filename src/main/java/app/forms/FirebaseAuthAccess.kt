package app.forms

import com.google.firebase.auth.FirebaseAuth

/** The app's one sign-in service. */
fun getFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

val firebaseAuth: FirebaseAuth
    @JvmName("firebaseAuthValue") get() = FirebaseAuth.getInstance()

object FirebaseProvider {
    @JvmStatic
    fun firebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()
}
