// Stand-in for the renamed Stripe PaymentConfiguration: the served class (publishableKey).
package payments

typealias PaymentSettings = com.stripe.android.PaymentConfiguration
