/*
 * A singleton zero-argument function that returns null on every call.
 */
package app.functions

object NullFunction : () -> Any? {
    override fun invoke(): Any? = null
}
