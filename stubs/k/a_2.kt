// Stand-in for an obfuscated bank-account (Financial Connections) composable (a): a renderer
// stand-in that draws nothing; n gives a screen text as shown.
package k

object a_2 {
    @JvmStatic fun a(vararg args: Any?) {}

    /** A screen text as shown: the plain text itself. */
    @JvmStatic fun n(text: String): String = text
}
