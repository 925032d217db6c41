// Hands the card brands that a (partial) card number may belong to on to Stripe's CardBrand.
package brands

import com.stripe.android.model.CardBrand

object BrandLookup {
    @JvmStatic
    fun forNumber(number: String): List<CardBrand> = CardBrand.getCardBrands(number)
}
