/*
 * Maps every Acl to and from a bare string: encoding writes only raw, and decoding wraps any
 * string in an OtherAcl, so the subclass does not survive a round trip.
 */
package apikey

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = Acl.Companion::class)
@SerialName("com.algolia.search.model.apikey.ACL")
public abstract class Acl(public open val raw: String) {

    @OptIn(ExperimentalSerializationApi::class)
    @Serializer(forClass = Acl::class)
    public companion object : KSerializer<Acl> {

        private val serializer = String.serializer()

        /**
         * Reusing the String descriptor makes formats treat an Acl as a plain string value.
         */
        override val descriptor = serializer.descriptor

        override fun deserialize(decoder: Decoder): Acl {
            return OtherAcl(serializer.deserialize(decoder))
        }

        override fun serialize(encoder: Encoder, value: Acl) {
            serializer.serialize(encoder, value.raw)
        }
    }
}
