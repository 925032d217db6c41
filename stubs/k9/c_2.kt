// Stand-in for the obfuscated Stripe country: the served Country (code, name).
package k9

typealias c_2 = com.stripe.android.core.model.Country
