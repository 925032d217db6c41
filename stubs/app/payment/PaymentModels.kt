// Stands in for Stripe's renamed Google Pay result models as the tree parses them: the token type
// and payment method types (the served Token.Type and PaymentMethod.Type), the parsed token source
// with its card or bank account, the billing address and details, the card token params, the card
// brands a token names and the payment method params with their API param map.
package app.payment

import java.util.Date

typealias InputFragment = com.stripe.android.model.Token.Type
typealias PaymentMethodLookup = com.stripe.android.model.PaymentMethod.Type
typealias PaymentMethodType = com.stripe.android.model.PaymentMethod.Type

/** A parsed token: its id, type, creation time, mode, whether it was used, and its card or bank account. */
data class PaymentSource(
    val id: String,
    val type: InputFragment,
    val created: Date,
    val liveMode: Boolean,
    val used: Boolean,
    val card: Card? = null,
    val bankAccount: BankAccount? = null,
) {
    /** A token's card: its brand as the API names it. */
    data class Card(val brand: String?)

    /** A token's bank account. */
    data class BankAccount(val id: String?, val bankName: String?, val last4: String?)
}

data class Address(
    val city: String? = null,
    val countryCode: String? = null,
    val line1: String? = null,
    val line2: String? = null,
    val postalCode: String? = null,
    val state: String? = null,
) {
    /** The API form: the keys that have a value. */
    fun toParamMap(): Map<String, Any?> = listOf(
        "city" to city, "country" to countryCode, "line1" to line1, "line2" to line2,
        "postal_code" to postalCode, "state" to state,
    ).filter { it.second != null }.toMap()
}

/** Billing details: name, email, phone and address. */
data class PlayerViewHolder(
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val address: Address? = null,
) {
    fun toParamMap(): Map<String, Any?> = listOf(
        "name" to name, "email" to email, "phone" to phone, "address" to address?.toParamMap(),
    ).filter { it.second != null }.toMap()
}

/** Card params from a token: the token id and the brands it is attributed to. */
data class SubmitOneListener(val sourceId: String, val brands: Set<String>) {
    fun toParamMap(): Map<String, Any?> = mapOf("token" to sourceId)
}

/** Payment method params: the type, its card params and billing details. */
data class PaymentParams(
    val type: PaymentMethodType,
    val card: SubmitOneListener? = null,
    val billingDetails: PlayerViewHolder? = null,
) {
    /** The API params: type, the type's own params and the billing details. */
    val paramMap: Map<String, Any?>?
        get() = buildMap {
            put("type", type.code)
            card?.let { put(type.code, it.toParamMap()) }
            billingDetails?.let { put("billing_details", it.toParamMap()) }
        }
}

/** Card brands, each with the names a payment token may give it. */
enum class CardBrand(val codes: Set<String>) {
    AmericanExpress(setOf("amex", "American Express")),
    Discover(setOf("discover", "Discover")),
    JCB(setOf("jcb", "JCB")),
    DinersClub(setOf("diners", "Diners Club")),
    Visa(setOf("visa", "Visa")),
    MasterCard(setOf("mastercard", "MasterCard")),
    UnionPay(setOf("unionpay", "UnionPay")),
    CartesBancaires(setOf("cartes_bancaires", "Cartes Bancaires")),
}
