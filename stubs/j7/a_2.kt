// Stands in for the obfuscated assertion helper: A throws with the message when the condition is
// false.
package j7

object a_2 {
    @JvmStatic
    fun A(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException(message)
    }
}
