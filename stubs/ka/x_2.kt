// Stand-in for an obfuscated library dialog composable (a): a renderer stand-in that draws nothing.
package ka

object x_2 {
    @JvmStatic fun a(vararg args: Any?) {}
}
