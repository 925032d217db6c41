// Stand-in for an obfuscated merged class of bottom-sheet screen composables (m, t): renderer
// stand-ins that draw nothing.
package V4

object h_2 {
    @JvmStatic fun m(vararg args: Any?) {}
    @JvmStatic fun t(vararg args: Any?) {}
}
