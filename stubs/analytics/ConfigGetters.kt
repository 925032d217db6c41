// Stands in for the renamed Stripe request options built from a key provider and an account provider.
package analytics

typealias ConfigGetters = com.stripe.android.core.networking.ApiRequest.Options
