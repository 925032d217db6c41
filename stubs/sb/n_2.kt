// Stand-in for the obfuscated Stripe payment method list item (drawn by the row stand-in).
package sb

open class n_2
