// Stands in for the renamed Stripe API request: the served StripeRequest.
package request

typealias ApiRequest = com.stripe.android.core.networking.StripeRequest
