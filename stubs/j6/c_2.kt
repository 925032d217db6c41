// Stand-in for an obfuscated bank-account (Financial Connections) composable (d): a renderer
// stand-in that draws nothing.
package j6

object c_2 {
    @JvmStatic fun d(vararg args: Any?) {}
}
