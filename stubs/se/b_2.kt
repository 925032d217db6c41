// Stand-in for obfuscated Bouncy Castle SPHINCS-256 public key parameters: q the tree digest
// name, r the key data.
package se

class b_2(@JvmField val q: String, @JvmField val r: ByteArray) : f5.d_2()
