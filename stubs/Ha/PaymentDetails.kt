// Stand-ins for an obfuscated Link payment details record: n1_2 with its kind e (f1_2), its card
// r (r last four, v brand code, a brand), its passthrough account v (e last four) and its bank
// account B (e last four, c bank code); i_2 the card brand, handed on to Stripe's served CardBrand.
package Ha

typealias i_2 = com.stripe.android.model.CardBrand

enum class f1_2 { Card, Passthrough, BankAccount }

class n1_2(@JvmField val e: f1_2?, @JvmField val r: Card?, @JvmField val v: Passthrough?, @JvmField val B: BankAccount?) {
    class Card(@JvmField val r: String?, @JvmField val v: String?, @JvmField val a: i_2?)

    class Passthrough(@JvmField val e: String?)

    class BankAccount(@JvmField val e: String?, @JvmField val c: String?)
}
