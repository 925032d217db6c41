// Stands in for the card pieces of the payment and financial-connections UI the tree calls: the
// card brand is the served CardBrand, the card model and card renderers are plain stand-ins that
// draw nothing (no renderer is rebuilt).
package cards

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

typealias CardBrand = com.stripe.android.model.CardBrand

/** A card shown in a list. */
open class CardModel(val title: String? = null, val subtitle: String? = null)

object CardViews {
    fun card(item: Any?, modifier: Modifier, onClick: Function1<*, *>, composer: Composer?, changed: Int) {}
}

object Cards {
    fun profileCard(state: Any?, composer: Composer?, changed: Int) {}
}
