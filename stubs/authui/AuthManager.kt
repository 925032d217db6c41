// Stand-in for FirebaseUI's AuthUI as the sign-out code calls it (firebase-auth is not served): it
// signs out of the stand-in FirebaseAuth; signOutProviders ends the identity providers' sessions,
// a sign-in service stand-in with none to end.
package authui

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

class AuthManager private constructor(@JvmField val app: FirebaseApp) {
    @JvmField val auth: FirebaseAuth = FirebaseAuth.getInstance()

    companion object {
        @JvmStatic fun getInstance(app: FirebaseApp): AuthManager = AuthManager(app)

        @JvmStatic fun signOutProviders(context: Context): Task<Void> = Tasks.forResult(null)
    }
}
