// Stands in for Stripe's SDK logger as its callers use it: a message, or an error message with its cause.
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
