// Stand-in for an obfuscated Stripe text composable (b): a renderer stand-in that draws nothing.
package bc

object l {
    @JvmStatic fun b(vararg args: Any?) {}
}
