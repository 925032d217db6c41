// Stand-in for an obfuscated Stripe form-section composable (G: enabled, element, hidden
// identifiers, last text-field identifier, composer, changed): a renderer stand-in that draws
// nothing.
package B0

object c_2 {
    @JvmStatic
    fun G(enabled: Boolean, element: Any?, hiddenIdentifiers: Set<Any?>, lastTextFieldIdentifier: Any?, composer: Any?, changed: Int) {}
}
