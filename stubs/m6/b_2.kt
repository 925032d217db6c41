// Stand-in for an obfuscated merged Compose Material class: n (a card) and p (an error text):
// renderer stand-ins that draw nothing.
package m6

object b_2 {
    @JvmStatic fun n(vararg args: Any?) {}
    @JvmStatic fun p(vararg args: Any?) {}
}
