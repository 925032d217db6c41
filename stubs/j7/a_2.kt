// Stands in for the obfuscated assertion helper: A throws with the message when the condition is
// false; l is a renderer stand-in (a Link sign-up form) that draws nothing.
package j7

object a_2 {
    @JvmStatic fun l(vararg args: Any?) {}

    @JvmStatic
    fun A(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException(message)
    }
}
