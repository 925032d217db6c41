// Stand-ins for two obfuscated member names of Bouncy Castle's served ASN.1 classes as the key
// and digest helpers of this package call them: a an algorithm identifier's algorithm id, p the
// equality of two object ids.
package app.link.ui

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.x509.AlgorithmIdentifier

val AlgorithmIdentifier.a: ASN1ObjectIdentifier get() = algorithm

fun ASN1ObjectIdentifier.p(other: ASN1ObjectIdentifier): Boolean = this == other
