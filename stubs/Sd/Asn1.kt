// Stand-ins for obfuscated Bouncy Castle ASN.1 names, handed on to the served classes: S the DER
// octet string, r_2 the ASN.1 set.
package Sd

typealias S = org.bouncycastle.asn1.DEROctetString
typealias r_2 = org.bouncycastle.asn1.ASN1Set
