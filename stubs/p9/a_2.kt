// Stand-in for the obfuscated Stripe string replacement (original, replacement): the served one.
package p9

typealias a_2 = com.stripe.android.core.strings.transformations.Replace
