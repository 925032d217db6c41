// Stands in for Stripe's request options of an API call: the publishable key, a connected account
// and an idempotency key. The three-argument form is the lowered default call (mask 6 leaves the
// account and idempotency key unset).
package analytics

data class FetchParams(
    val apiKey: String,
    val stripeAccount: String? = null,
    val idempotencyKey: String? = null,
) {
    constructor(apiKey: String, mask: Int, marker: Any?) : this(apiKey)
}
