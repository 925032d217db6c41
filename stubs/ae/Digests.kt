// Stand-ins for obfuscated Bouncy Castle SHA-2 family digests, handed on to the served ones: d_2
// SHA-1, e_2 SHA-224 (kind 0) or SHA-256 (kind 1), f_2 SHA-384 (kind 0) or SHA-512 (kind 1). i
// and m are the message schedules the lowered constructors allocate; j resets the digest.
package ae

import org.bouncycastle.crypto.ExtendedDigest
import org.bouncycastle.crypto.digests.SHA1Digest
import org.bouncycastle.crypto.digests.SHA224Digest
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.digests.SHA384Digest
import org.bouncycastle.crypto.digests.SHA512Digest

class d_2 : SHA1Digest() {
    @JvmField var i = IntArray(80)

    fun j() = reset()
}

class e_2(kind: Int) : ExtendedDigest by (if (kind == 0) SHA224Digest() else SHA256Digest()) {
    @JvmField var m = IntArray(64)

    fun j() = reset()
}

class f_2(kind: Int) : ExtendedDigest by (if (kind == 0) SHA384Digest() else SHA512Digest())
