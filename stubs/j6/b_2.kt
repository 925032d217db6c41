// Stand-in for the obfuscated Financial Connections clickable annotated text (b) and the payment
// form header's method icon (f): renderer stand-ins that draw nothing.
package j6

object b_2 {
    @JvmStatic fun b(vararg args: Any?) {}
    @JvmStatic fun f(vararg args: Any?) {}
}
