// Stand-in for the obfuscated Bouncy Castle OIW algorithm ids: a SHA-1 (served value).
package Wd

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers

object a_2 {
    @JvmField val a: ASN1ObjectIdentifier = OIWObjectIdentifiers.idSHA1
}
