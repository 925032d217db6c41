package asn1

import app.crashlytics.settings.TaggedHolder
import java.io.ByteArrayOutputStream

/*
 * The ASN.1 object model the holder's encoding stream writes (renamed Bouncy Castle names): an
 * encodable gives its primitive form, and a primitive encodes itself into a stream.
 */

interface Asn1Encodable {
    fun toPrimitive(): Asn1Primitive
}

abstract class Asn1Object : Asn1Encodable

abstract class Asn1Primitive : Asn1Object() {
    override fun toPrimitive(): Asn1Primitive = this

    /** Writes this value into [out], with its tag when [withTag]. */
    abstract fun encode(out: TaggedHolder, withTag: Boolean)
}

/** An encoding stream with definite lengths over [stream]: mode 0 DER, 1 DL. */
class DefiniteLengthStream(stream: ByteArrayOutputStream, @JvmField val mode: Int) : TaggedHolder(stream, 29)
