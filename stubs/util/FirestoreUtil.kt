// Stands in for Cloud Firestore's utilities (firebase-firestore is not served): Assert's failures
// (AssertionError), TextUtil's repeated text and update arguments, Tracing's debug log.
package util

import android.util.Log

object Assert {
    @JvmStatic fun fail(format: String, vararg args: Any?): AssertionError = throw AssertionError(String.format(format, *args))

    @JvmStatic fun check(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) throw AssertionError(String.format(format, *args))
    }
}

object TextUtil {
    /** [part] [count] times, with [separator] between. */
    @JvmStatic
    fun repeat(count: Int, part: CharSequence, separator: CharSequence): StringBuilder {
        val builder = StringBuilder()
        for (i in 0 until count) {
            if (i > 0) builder.append(separator)
            builder.append(part)
        }
        return builder
    }

    /** The field and value of an update followed by the further field and value pairs. */
    @JvmStatic
    fun collectUpdates(value: Any?, field: Any?, more: Array<out Any?>): List<Any?> {
        if (more.size % 2 == 1) {
            throw IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values")
        }
        return listOf(field, value) + more
    }
}

object Tracing {
    /** Logs at debug level (1) or above with the format's arguments filled in. */
    @JvmStatic
    fun log(level: Int, tag: String, format: String, vararg args: Any?) {
        Log.println(if (level <= 1) Log.DEBUG else Log.WARN, "Firestore", "($tag) " + String.format(format, *args))
    }
}
