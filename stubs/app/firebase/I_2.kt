// Stand-in for obfuscated bank-account (Financial Connections) composables t, u and w: renderer
// stand-ins that draw nothing.
package app.firebase

object I_2 {
    @JvmStatic fun t(vararg args: Any?) {}
    @JvmStatic fun u(vararg args: Any?) {}
    @JvmStatic fun w(vararg args: Any?) {}
}
