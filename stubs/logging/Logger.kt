// Stand-in for Play Core's obfuscated logger: messages under a tag, written to the Android log.
package logging

import android.util.Log
import java.util.Locale

class Logger(@JvmField val tag: String) {
    fun log(format: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", format(tag, String.format(Locale.US, format, *args)))
    }

    companion object {
        @JvmStatic fun format(tag: String, message: String): String = "UID: [${android.os.Process.myUid()}]  PID: [${android.os.Process.myPid()}] $tag : $message"
    }
}
