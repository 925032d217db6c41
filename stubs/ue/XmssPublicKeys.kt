// Stand-ins for obfuscated Bouncy Castle XMSS public key parameters: v_2 XMSS (q the tree digest
// name, r the parameters with b the height, u the public seed, t the root, getEncoded the full
// encoding), q_2 XMSS^MT (r with c the total height and d the layers; k0 the full encoding).
package ue

class v_2(
    @JvmField val q: String,
    @JvmField val r: u_2.Params,
    @JvmField val u: ByteArray,
    @JvmField val t: ByteArray,
    private val encoded: ByteArray,
) : f5.d_2() {
    fun getEncoded(): ByteArray = encoded
}

class q_2(
    @JvmField val q: String,
    @JvmField val r: p_2.Params,
    @JvmField val u: ByteArray,
    @JvmField val t: ByteArray,
    private val encoded: ByteArray,
) : f5.d_2() {
    fun k0(): ByteArray = encoded
}
