// Stand-in for the obfuscated Bouncy Castle post-quantum key helper: the algorithm ids for a
// qTESLA security category (d), a SPHINCS-256 tree digest (e), an XMSS tree digest (g) and a
// McEliece digest name (a).
package te

import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers
import org.bouncycastle.pqc.crypto.qtesla.QTESLASecurityCategory

object c_2 {
    @JvmStatic
    fun d(securityCategory: Int): AlgorithmIdentifier = when (securityCategory) {
        QTESLASecurityCategory.PROVABLY_SECURE_I -> AlgorithmIdentifier(PQCObjectIdentifiers.qTESLA_p_I)
        QTESLASecurityCategory.PROVABLY_SECURE_III -> AlgorithmIdentifier(PQCObjectIdentifiers.qTESLA_p_III)
        else -> throw IllegalArgumentException("unknown security category: $securityCategory")
    }

    @JvmStatic
    fun e(treeDigest: String): AlgorithmIdentifier = when (treeDigest) {
        "SHA-256" -> AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256)
        "SHA3-256" -> AlgorithmIdentifier(NISTObjectIdentifiers.id_sha3_256)
        else -> throw IllegalArgumentException("unknown tree digest: $treeDigest")
    }

    @JvmStatic
    fun g(treeDigest: String): AlgorithmIdentifier = when (treeDigest) {
        "SHA-256" -> AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256)
        "SHA-512" -> AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512)
        "SHAKE128" -> AlgorithmIdentifier(NISTObjectIdentifiers.id_shake128)
        "SHAKE256" -> AlgorithmIdentifier(NISTObjectIdentifiers.id_shake256)
        else -> throw IllegalArgumentException("unknown tree digest: $treeDigest")
    }

    @JvmStatic
    fun a(digestName: String): AlgorithmIdentifier = when (digestName) {
        "SHA-1" -> AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1, DERNull.INSTANCE)
        "SHA-224" -> AlgorithmIdentifier(NISTObjectIdentifiers.id_sha224)
        "SHA-256" -> AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256)
        "SHA-384" -> AlgorithmIdentifier(NISTObjectIdentifiers.id_sha384)
        "SHA-512" -> AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512)
        else -> throw IllegalArgumentException("unrecognised digest algorithm: $digestName")
    }
}
