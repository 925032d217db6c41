// Stands in for the datatransport runtime's debug logging: a formatted message under a
// "TRuntime." tag, written only when that tag logs at debug level.
package app.logging

import android.util.Log

object LogDebug {
    fun logDebug(arg: Any?, tag: String, message: String) {
        val fullTag = "TRuntime.$tag"
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(message, arg))
        }
    }
}
