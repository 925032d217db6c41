// Stand-in for the obfuscated Stripe logger: the served Logger.
package g9

typealias d_2 = com.stripe.android.core.Logger
