// Opens the package-private helpers of Bouncy Castle's post-quantum key utilities to the private-key
// encoder of app/forms/PaymentUiKt.kt (its shrunk code called them in place; from another package
// they are reached through this class in theirs).
package org.bouncycastle.pqc.crypto.util;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;

public final class UtilsAccess {
    private UtilsAccess() {}

    public static int qTeslaLookupSecurityCategory(AlgorithmIdentifier algorithm) {
        return Utils.qTeslaLookupSecurityCategory(algorithm);
    }

    public static String sphincs256LookupTreeAlgName(SPHINCS256KeyParams params) {
        return Utils.sphincs256LookupTreeAlgName(params);
    }

    public static Digest getDigest(ASN1ObjectIdentifier oid) {
        return Utils.getDigest(oid);
    }

    public static String getDigestName(ASN1ObjectIdentifier oid) {
        return Utils.getDigestName(oid);
    }
}
