// Stand-ins for obfuscated Bouncy Castle LMS/HSS private key parameters: i_2 one LMS key (its
// encoding, n0() its public key), b_2 an HSS key (q the level count, s its LMS keys, top first).
package me

class i_2(@JvmField val encoded: ByteArray, private val publicKey: Public) : f5.d_2() {
    fun n0(): Public = publicKey

    class Public(@JvmField val encoded: ByteArray)
}

class b_2(@JvmField val q: Int, @JvmField val s: List<i_2>, @JvmField val encoded: ByteArray) : f5.d_2()
