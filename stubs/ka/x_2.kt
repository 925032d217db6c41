// Stand-in for obfuscated library dialog composables (a, d): renderer stand-ins that draw nothing.
package ka

object x_2 {
    @JvmStatic fun a(vararg args: Any?) {}
    @JvmStatic fun d(vararg args: Any?) {}
}
