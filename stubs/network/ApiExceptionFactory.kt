// Stand-in for the renamed Stripe connection exception factory: the served APIConnectionException
// (create wraps an IOException with the request URL).
package network

typealias ApiExceptionFactory = com.stripe.android.core.exception.APIConnectionException
