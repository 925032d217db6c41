// Stand-in for obfuscated bank-account (Financial Connections) composables m, t and z: renderer
// stand-ins that draw nothing.
package V4

object h_2 {
    @JvmStatic fun m(vararg args: Any?) {}
    @JvmStatic fun t(vararg args: Any?) {}
    @JvmStatic fun z(vararg args: Any?) {}
}
