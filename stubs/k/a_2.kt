// Stand-in for an obfuscated bank-account (Financial Connections) composable (a): a renderer
// stand-in that draws nothing.
package k

object a_2 {
    @JvmStatic fun a(vararg args: Any?) {}
}
