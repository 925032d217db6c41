// Obfuscated Bouncy Castle post-quantum public key structures, handed on to the served classes:
// n_2 XMSS, l XMSS^MT, b_2 McEliece CCA2.
package le

typealias n_2 = org.bouncycastle.pqc.asn1.XMSSPublicKey
typealias l = org.bouncycastle.pqc.asn1.XMSSMTPublicKey
typealias b_2 = org.bouncycastle.pqc.asn1.McElieceCCA2PublicKey
