// Stand-ins for obfuscated Bouncy Castle PKCS names: b_2 the private key info (handed on to the
// served class), a_2.a the HSS/LMS hash-based signature algorithm id.
package Xd

typealias b_2 = org.bouncycastle.asn1.pkcs.PrivateKeyInfo

object a_2 {
    @JvmField val a: org.bouncycastle.asn1.ASN1ObjectIdentifier =
        org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.id_alg_hss_lms_hashsig
}
