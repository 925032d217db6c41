// Stand-ins for the obfuscated bank-account (Financial Connections) button: k_2 its types (a
// primary, b secondary) and d_2.a the button composable, a renderer stand-in that draws nothing.
package ka

enum class k_2 { a, b }

object d_2 {
    @JvmStatic fun a(vararg args: Any?) {}
}
