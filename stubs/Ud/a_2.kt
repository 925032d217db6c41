// Stand-in for the obfuscated Bouncy Castle ISARA algorithm ids: a XMSS, b XMSS^MT (served values).
package Ud

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.isara.IsaraObjectIdentifiers

object a_2 {
    @JvmField val a: ASN1ObjectIdentifier = IsaraObjectIdentifiers.id_alg_xmss
    @JvmField val b: ASN1ObjectIdentifier = IsaraObjectIdentifiers.id_alg_xmssmt
}
