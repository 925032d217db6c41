// Stand-in for obfuscated library composables: b the navigation composable that provides a back
// stack entry's owners (lifecycle, view model store, saved state) to its content, c and f
// bank-account (Financial Connections) pane parts: renderer stand-ins that draw nothing.
package j7

object r_2 {
    @JvmStatic fun b(vararg args: Any?) {}
    @JvmStatic fun c(vararg args: Any?) {}
    @JvmStatic fun f(vararg args: Any?) {}
}
