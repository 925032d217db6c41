// Stand-in for the obfuscated text resource of the payment-sheet/Link UI: it holds the text, and
// K() gives it as the CharSequence whose spans ClickableText turns into annotations.
package ja

open class v_2(val text: CharSequence) {
    fun K(): CharSequence = text
}
