// Stand-in for an obfuscated Stripe form entry: a its identifier, c the section whose c is the
// field controller.
package Lb

class I_2(@JvmField val a: Any?, @JvmField val c: s0_2)
