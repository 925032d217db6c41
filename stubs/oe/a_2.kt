// Stand-in for obfuscated Bouncy Castle NewHope private key parameters: q the secret values.
package oe

class a_2(@JvmField val q: ShortArray) : f5.d_2()
