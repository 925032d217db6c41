// Stand-ins for obfuscated Bouncy Castle XMSS pieces: u_2 XMSS private key parameters (q the tree
// digest name, r the parameters: b height, f digest size), p_2 XMSS^MT private key parameters
// (r: b the XMSS parameters, c total height, d layers), a_2 the serialized BDS state (u its max
// index) and b_2 the serialized BDS state map (b its max index).
package ue

class u_2(@JvmField val q: String, @JvmField val r: Params, @JvmField val encoded: ByteArray) : f5.d_2() {
    class Params(@JvmField val b: Int, @JvmField val f: Int)
}

class p_2(@JvmField val q: String, @JvmField val r: Params, @JvmField val encoded: ByteArray) : f5.d_2() {
    class Params(@JvmField val b: u_2.Params, @JvmField val c: Int, @JvmField val d: Int)
}

class a_2(@JvmField val u: Int) : java.io.Serializable

class b_2(@JvmField val b: Long) : java.io.Serializable
