/*
 * Converts DataAccessNoticeBody to and from kotlinx.serialization formats as a structure with one
 * required element, bullets, at index 0. The file-level suppression lets it use the library's
 * internal GeneratedSerializer and PluginGeneratedSerialDescriptor types. Both directions share
 * one descriptor and take the element serializer from DataAccessNoticeBody.childSerializers.
 * Decoding collects the field and a presence mask, then hands both to the constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.notice

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Suppress("UNCHECKED_CAST")
object DataAccessNoticeBodySerializer : GeneratedSerializer<DataAccessNoticeBody> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.stripe.android.dordevik.model.DataAccessNoticeBody",
        this,
        1
    ).apply {
        // Index 0 is registered as not optional, matching the fixed index 0 used in serialize and
        // deserialize.
        addElement("bullets", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(DataAccessNoticeBody.childSerializers[0])
    }

    override fun serialize(encoder: Encoder, value: DataAccessNoticeBody) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            // The cast is needed because childSerializers holds star-projected serializers.
            encodeSerializableElement(
                descriptor,
                0,
                DataAccessNoticeBody.childSerializers[0] as KSerializer<Any?>,
                value.bullets
            )
        }
    }

    override fun deserialize(decoder: Decoder): DataAccessNoticeBody {
        val descriptor = descriptor
        val childSerializers = DataAccessNoticeBody.childSerializers
        // Bit mask of decoded elements: it is 1 if bullets appeared in the input, or 0 if the
        // input lacked it.
        var seen = 0
        var bullets: List<String>? = null

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                val idx = decodeElementIndex(descriptor)
                when (idx) {
                    // The format returns DECODE_DONE once the structure has no more elements, and
                    // this ends the loop.
                    CompositeDecoder.DECODE_DONE -> break@loop

                    0 -> {
                        bullets = decodeSerializableElement(
                            descriptor,
                            0,
                            childSerializers[0],
                            bullets
                        ) as List<String>?
                        seen = 1
                    }

                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        // The constructor checks the seen mask for missing required fields.
        return DataAccessNoticeBody(seen, bullets)
    }
}
