@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Hands the renamed starter configuration on to Stripe's default return URL.
package shared

typealias StarterConfig = com.stripe.android.payments.DefaultReturnUrl
