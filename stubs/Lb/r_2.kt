// Stand-in for an obfuscated Stripe error state: b = the message shown.
package Lb

class r_2(@JvmField val b: String?)
