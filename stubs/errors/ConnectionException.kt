// Stands in for the renamed Stripe connection error: the served APIConnectionException.
package errors

typealias ConnectionException = com.stripe.android.core.exception.APIConnectionException
