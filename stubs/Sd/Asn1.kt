// Stand-ins for obfuscated Bouncy Castle ASN.1 names, handed on to the served classes: S the DER
// octet string, r_2 the ASN.1 set, P_2.a the DER null.
package Sd

typealias S = org.bouncycastle.asn1.DEROctetString
typealias r_2 = org.bouncycastle.asn1.ASN1Set

/** The DER null (served instance) as a. */
object P_2 {
    @JvmField val a: org.bouncycastle.asn1.DERNull = org.bouncycastle.asn1.DERNull.INSTANCE
}
