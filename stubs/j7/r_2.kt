// Stand-in for obfuscated bank-account (Financial Connections) composables (c, f): renderer
// stand-ins that draw nothing.
package j7

object r_2 {
    @JvmStatic fun c(vararg args: Any?) {}
    @JvmStatic fun f(vararg args: Any?) {}
}
