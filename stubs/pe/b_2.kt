// Stand-in for obfuscated Bouncy Castle qTESLA public key parameters: q the security category,
// r the public data.
package pe

class b_2(@JvmField val q: Int, @JvmField val r: ByteArray) : f5.d_2()
