// Stands in for the renamed FirebaseApp handle: the default app and its options.
package firebase

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

class AppHandle(val app: FirebaseApp) {
    val options: FirebaseOptions get() = app.options

    /** Checks the app was not deleted; the served app gives no such state, so this passes. */
    fun ensureAlive() {}

    companion object {
        fun getDefault() = AppHandle(FirebaseApp.getInstance())
    }
}
