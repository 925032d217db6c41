/*
 * A singleton no-argument function that ignores its call and returns null.
 */
package app.ui.fallback

object EmptyCallback : Function0<Any?> {
    override fun invoke(): Any? {
        return null
    }
}
