// Stands in for Firestore's internal Logger: a tagged message at a level (1 debug, else warning).
package app.logging

import android.util.Log

object Logger {
    @JvmStatic
    fun log(level: Int, tag: String, message: String) {
        Log.println(if (level <= 1) Log.DEBUG else Log.WARN, tag, message)
    }
}
