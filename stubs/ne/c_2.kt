// Stand-in for obfuscated Bouncy Castle McEliece CCA2 public key parameters: q the digest name,
// r n, s t, t the generator matrix.
package ne

import org.bouncycastle.pqc.math.linearalgebra.GF2Matrix

class c_2(@JvmField val q: String, @JvmField val r: Int, @JvmField val s: Int, @JvmField val t: GF2Matrix) : f5.d_2()
