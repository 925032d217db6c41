// Stand-in for an obfuscated library composable (e): a renderer stand-in that draws nothing.
package j7

object q_2 {
    @JvmStatic fun e(vararg args: Any?) {}
}
