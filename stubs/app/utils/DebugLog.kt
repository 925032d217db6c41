// Stands in for Firestore's debug logger: a formatted message under a "Firestore" tag at debug level.
package app.utils

import android.util.Log

object DebugLog {
    @JvmStatic
    fun log(level: Int, tag: String, format: String, vararg args: Any?) {
        if (Log.isLoggable("Firestore", Log.DEBUG)) {
            Log.d("Firestore", "($tag) " + String.format(format, *args))
        }
    }
}
