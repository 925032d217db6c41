// Stand-in for an obfuscated Compose Material button composable (c): a renderer stand-in that
// draws nothing.
package L2

object v_2 {
    @JvmStatic fun c(vararg args: Any?) {}
}
