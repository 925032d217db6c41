// Stand-in for the obfuscated Stripe "is the Places SDK available" check; k gives the card brand of
// a brand code (served CardBrand.fromCode, Unknown for none).
package n7

import com.stripe.android.model.CardBrand

interface e_2 {
    companion object {
        @JvmStatic fun k(code: String?): CardBrand = CardBrand.fromCode(code)
    }
}
