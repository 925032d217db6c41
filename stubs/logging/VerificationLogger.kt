// Stands in for Stripe's SDK logger as its callers use it: a message, or an error message with its cause; and its default (standard) instance.
package logging

interface VerificationLogger {
    fun log(message: String)

    fun logError(message: String, error: Throwable?)
}

object LoggerDefaults {
    /** Logging off, as the SDK's default: messages are dropped. */
    @JvmField
    val defaultLogger: VerificationLogger = object : VerificationLogger {
        override fun log(message: String) {}

        override fun logError(message: String, error: Throwable?) {}
    }
}

/** The standard logger, under the name the payment sheet's error reporter uses. */
object Loggers {
    @JvmField val standard: VerificationLogger = LoggerDefaults.defaultLogger
}
