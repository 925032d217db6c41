// Stand-ins for obfuscated Bouncy Castle LMS/HSS public key parameters: j_2 one LMS public key
// (its encoding), c_2 an HSS public key (q the level count, r the top LMS public key).
package me

class j_2(private val encoded: ByteArray) : f5.d_2() {
    fun getEncoded(): ByteArray = encoded
}

class c_2(@JvmField val q: Int, @JvmField val r: j_2) : f5.d_2()
