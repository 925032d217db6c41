// Stand-ins for obfuscated Bouncy Castle post-quantum ASN.1 names: e_2 the algorithm ids
// (c McEliece CCA2, d SPHINCS-256, e NewHope, f XMSS, g XMSS^MT); the key structures are handed on
// to the served classes.
package le

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers

object e_2 {
    @JvmField val c: ASN1ObjectIdentifier = PQCObjectIdentifiers.mcElieceCca2
    @JvmField val d: ASN1ObjectIdentifier = PQCObjectIdentifiers.sphincs256
    @JvmField val e: ASN1ObjectIdentifier = PQCObjectIdentifiers.newHope
    @JvmField val f: ASN1ObjectIdentifier = PQCObjectIdentifiers.xmss
    @JvmField val g: ASN1ObjectIdentifier = PQCObjectIdentifiers.xmss_mt
}

typealias a_2 = org.bouncycastle.pqc.asn1.McElieceCCA2PrivateKey
typealias h_2 = org.bouncycastle.pqc.asn1.SPHINCS256KeyParams
typealias i_2 = org.bouncycastle.pqc.asn1.XMSSKeyParams
typealias j_2 = org.bouncycastle.pqc.asn1.XMSSMTKeyParams
typealias k_2 = org.bouncycastle.pqc.asn1.XMSSMTPrivateKey
typealias m_2 = org.bouncycastle.pqc.asn1.XMSSPrivateKey
