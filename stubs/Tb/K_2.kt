// Stand-in for an obfuscated Stripe form message: a the string resource id of its text.
package Tb

class K_2(@JvmField val a: Int)
