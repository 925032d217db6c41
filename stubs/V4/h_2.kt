// Stand-in for an obfuscated merged class of bottom-sheet screen composables (m, t) and a
// bank-account (Financial Connections) composable (z): renderer stand-ins that draw nothing.
package V4

object h_2 {
    @JvmStatic fun m(vararg args: Any?) {}
    @JvmStatic fun t(vararg args: Any?) {}
    @JvmStatic fun z(vararg args: Any?) {}

    /** An error screen: a renderer stand-in that draws nothing. */
    @JvmStatic fun y(vararg args: Any?) {}
}
