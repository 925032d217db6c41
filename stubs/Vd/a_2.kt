// Stand-in for the obfuscated Bouncy Castle NIST digest ids: a SHA-256, b SHA-384, c SHA-512,
// d SHA-224 (served values).
package Vd

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers

object a_2 {
    @JvmField val a: ASN1ObjectIdentifier = NISTObjectIdentifiers.id_sha256
    @JvmField val b: ASN1ObjectIdentifier = NISTObjectIdentifiers.id_sha384
    @JvmField val c: ASN1ObjectIdentifier = NISTObjectIdentifiers.id_sha512
    @JvmField val d: ASN1ObjectIdentifier = NISTObjectIdentifiers.id_sha224
}
