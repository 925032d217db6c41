// Stand-in for obfuscated Bouncy Castle qTESLA private key parameters: q the security category,
// r the secret.
package pe

class a_2(@JvmField val q: Int, @JvmField val r: ByteArray) : f5.d_2()
