// Stands in for the card pieces of the payment and financial-connections UI the tree calls: the
// brand chosen for a card (the served CardBrand, reported by its code), the card model and the
// card renderers, which draw nothing (no renderer is rebuilt).
package cards

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** A brand chosen for a card: the served brand; its value is the brand's code. */
data class CardBrand(val brand: com.stripe.android.model.CardBrand) {
    val value: String get() = brand.code
}

/** A card shown in a list. */
open class CardModel(val title: String? = null, val subtitle: String? = null)

object CardViews {
    fun card(item: Any?, modifier: Modifier, onClick: Function1<*, *>, composer: Composer?, changed: Int) {}
}

object Cards {
    fun profileCard(state: Any?, composer: Composer?, changed: Int) {}
}
