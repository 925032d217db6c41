// Stands in for Stripe's renamed confirm and payment-method params as its analytics read them:
// the payment method's type code and product usage tokens, and the source type of a confirmation
// made with a source.
package app.paymentmodel

class MethodCreateParams(@JvmField val code: String, private val productUsage: Set<String> = emptySet()) {
    fun usageTokens(): Set<String> = productUsage
}

class MethodUpdateParams(@JvmField val usageTokens: Set<String> = emptySet())

class SourceInput(@JvmField val type: String?)

class IntentConfirmParams(@JvmField val methodCreateParams: MethodCreateParams?, @JvmField val sourceInput: SourceInput? = null)

class SetupConfirmParams(@JvmField val methodCreateParams: MethodCreateParams?)
