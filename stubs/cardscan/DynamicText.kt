// Stands in for the payment sheet's mandate text (internal in the served library): the text the
// primary button shows under a mandate, as a resolvable string.
package cardscan

import com.stripe.android.core.strings.ResolvableString

class DynamicText(val text: ResolvableString) {
    fun resolve(): ResolvableString = text
}
