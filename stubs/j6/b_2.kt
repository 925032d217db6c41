// Stand-in for the obfuscated Financial Connections clickable annotated text: b is a renderer
// stand-in that draws nothing.
package j6

object b_2 {
    @JvmStatic fun b(vararg args: Any?) {}
}
