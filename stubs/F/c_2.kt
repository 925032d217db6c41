// Stand-in for the obfuscated Compose Spacer (b): a renderer stand-in that draws nothing.
package F

object c_2 {
    @JvmStatic fun b(vararg args: Any?) {}

    /** Box: a renderer stand-in that draws nothing. */
    @JvmStatic fun a(vararg args: Any?) {}
}
