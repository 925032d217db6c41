// Stand-in for obfuscated Bouncy Castle NewHope public key parameters: q the public data.
package oe

class b_2(@JvmField val q: ByteArray) : f5.d_2()
