// Stand-in for an obfuscated Compose image composable (b): a renderer stand-in that draws nothing.
package app.firebase

object t_2 {
    @JvmStatic fun b(vararg args: Any?) {}
}
