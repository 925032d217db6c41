// Stand-in for a renamed input handler that a function reference calls with a value (handle).
package app.input

fun interface InputHandler {
    fun handle(value: Any?)
}
