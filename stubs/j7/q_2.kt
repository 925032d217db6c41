// Stand-in for an obfuscated library composables (e, g, i, m): renderer stand-ins that draw nothing.
package j7

object q_2 {
    @JvmStatic fun e(vararg args: Any?) {}
    @JvmStatic fun g(vararg args: Any?) {}
    @JvmStatic fun i(vararg args: Any?) {}
    @JvmStatic fun m(vararg args: Any?) {}
}
