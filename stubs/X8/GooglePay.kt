// Stand-ins for obfuscated Stripe Google Pay names: k_2 the served billing address parameters,
// j_2 their format.
package X8

typealias k_2 = com.stripe.android.GooglePayJsonFactory.BillingAddressParameters

typealias j_2 = com.stripe.android.GooglePayJsonFactory.BillingAddressParameters.Format
