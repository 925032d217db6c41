package app.dispatch

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's Firebase Analytics instance. MainActivity sets it once per process and turns
 * [enabled] on; events are logged only while [enabled] is true.
 */
object AnalyticsConfig {
    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    val isEnabled: Boolean
        get() = enabled

    @JvmStatic
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /** Throws AssertionError("INTERNAL ASSERTION FAILED: " + the formatted message) when [condition] is false. */
    @JvmStatic
    fun hardAssert(condition: Boolean, message: String, vararg args: Any?) {
        if (!condition) throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(message, *args))
    }
}
