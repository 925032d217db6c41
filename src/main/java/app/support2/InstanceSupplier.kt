/*
 * Acts as a no-argument function that returns the LoggerFactory object on every call.
 */
package app.support2

object InstanceSupplier : () -> LoggerFactory {
    override fun invoke(): LoggerFactory {
        return LoggerFactory
    }
}
