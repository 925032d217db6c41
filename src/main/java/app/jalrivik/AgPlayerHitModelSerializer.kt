@file:Suppress("INVISIBLE_REFERENCE")
package app.jalrivik

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Reads and writes a player hit of the search index (EventType.serializer hands it out). Element
 * indices 0 to 3 follow the addElement order; name, username and objectID are required, org is
 * optional and written only when it is set.
 */
object AgPlayerHitModelSerializer : GeneratedSerializer<AgPlayerHitModel> {
    @JvmField
    val instance: AgPlayerHitModelSerializer = this

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.kg.torvevik.SendInvitesTableViewDelegate.AgPlayerHitModel", this, 4).apply {
            addElement("name", isOptional = false)
            addElement("username", isOptional = false)
            addElement("objectID", isOptional = false)
            addElement("org", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: AgPlayerHitModel) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.name)
        output.encodeStringElement(descriptor, 1, value.username)
        output.encodeStringElement(descriptor, 2, value.objectID)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.org != null) {
            output.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.org)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AgPlayerHitModel {
        val input = decoder.beginStructure(descriptor)
        var name: String? = null
        var username: String? = null
        var objectID: String? = null
        var org: Boolean? = null
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> name = input.decodeStringElement(descriptor, 0)
                1 -> username = input.decodeStringElement(descriptor, 1)
                2 -> objectID = input.decodeStringElement(descriptor, 2)
                3 -> org = input.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), org)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        val missing = listOfNotNull(
            "name".takeIf { name == null },
            "username".takeIf { username == null },
            "objectID".takeIf { objectID == null },
        )
        if (missing.isNotEmpty()) throw MissingFieldException(missing, descriptor.serialName)
        return AgPlayerHitModel(name!!, username!!, objectID!!, org)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer(), Boolean.serializer().nullable)
}
