// Stand-in for obfuscated Bouncy Castle McEliece CCA2 private key parameters: q the digest name,
// r n, s k, t the field, u the Goppa polynomial, v the permutation.
package ne

import org.bouncycastle.pqc.math.linearalgebra.GF2mField
import org.bouncycastle.pqc.math.linearalgebra.Permutation
import org.bouncycastle.pqc.math.linearalgebra.PolynomialGF2mSmallM

class b_2(
    @JvmField val q: String,
    @JvmField val r: Int,
    @JvmField val s: Int,
    @JvmField val t: GF2mField,
    @JvmField val u: PolynomialGF2mSmallM,
    @JvmField val v: Permutation,
) : f5.d_2()
