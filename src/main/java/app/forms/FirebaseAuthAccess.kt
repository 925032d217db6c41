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

/** The sign-in service under its obfuscated name: m() hands it out. */
object o_2 {
    @JvmStatic
    fun m(): FirebaseAuth = FirebaseAuth.getInstance()
}
