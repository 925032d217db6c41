/*
 * Converts a LocationHitModel to and from a structure of five fields: name, region, _geoloc,
 * approved and objectID. serialize writes the fields in index order. deserialize accepts them in
 * any order and records in a bitmask which ones were seen. It then hands that mask and the
 * possibly null values to the LocationHitModel constructor. The descriptor, both methods and
 * childSerializers all address the fields by the same indices 0 to 4, so the five must stay in one
 * order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.tournament

import com.algolia.search.serialize.KSerializerGeoPoints as GeolocSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DesignatedLocationHitSerializer :
        GeneratedSerializer<LocationHitModel> {
    /**
     * Indices follow the order of the addElement calls: name 0, region 1, _geoloc 2, approved 3,
     * objectID 4. Every element is marked required.
     */
    override val descriptor: SerialDescriptor =
            with(
                    PluginGeneratedSerialDescriptor(
                            "com.kg.torvevik.ui.LocationPickerActivity.DesignatedLocationHitModel",
                            this,
                            5
                    )
            ) {
                addElement("name", isOptional = false)
                addElement("region", isOptional = false)
                addElement("_geoloc", isOptional = false)
                addElement("approved", isOptional = false)
                addElement("objectID", isOptional = false)
                this
            }

    override fun serialize(encoder: Encoder, value: LocationHitModel) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.name)
        compositeOutput.encodeStringElement(descriptor, 1, value.region)
        // The coordinates go through the Algolia geo-points serializer rather than a plain list
        // serializer.
        compositeOutput.encodeSerializableElement(
                descriptor,
                2,
                GeolocSerializer,
                value.geoloc,
        )
        compositeOutput.encodeBooleanElement(descriptor, 3, value.approved)
        compositeOutput.encodeStringElement(descriptor, 4, value.objectID)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LocationHitModel {
        // Each decoded index sets bit 1 shl index. For example, input holding only name and
        // objectID leaves 1 or 16 = 17 (0b10001).
        var bitMap: Int = 0b00000
        val compositeInput = decoder.beginStructure(descriptor)
        var name: String? = null
        var region: String? = null
        var geoloc: List<*>? = null
        // If the field is absent, approved stays false, and only bit 8 tells "absent" apart from a
        // decoded false.
        var approved = false
        var objectID: String? = null
        var loop = true
        while (loop) {
            // -1 is the decoder's done marker; any other value is the index of the next field
            // present in the input.
            val ix = compositeInput.decodeElementIndex(descriptor)
            if (ix != -1) {
                when (ix) {
                    0 -> {
                        name = compositeInput.decodeStringElement(descriptor, 0)
                        bitMap = bitMap or 1
                    }

                    1 -> {
                        region = compositeInput.decodeStringElement(descriptor, 1)
                        bitMap = bitMap or 2
                    }

                    2 -> {
                        // The current value is passed as the previous value. The serializer's
                        // result is cast to List<*>?, which is the type the model takes.
                        geoloc =
                            compositeInput.decodeSerializableElement(
                                    descriptor,
                                    2,
                                    GeolocSerializer,
                                    geoloc
                            ) as
                                    List<*>?
                        bitMap = bitMap or 4
                    }

                    3 -> {
                        approved = compositeInput.decodeBooleanElement(descriptor, 3)
                        bitMap = bitMap or 8
                    }

                    4 -> {
                        objectID = compositeInput.decodeStringElement(descriptor, 4)
                        bitMap = bitMap or 16
                    }

                    else -> {
                        // An index outside 0 to 4 aborts decoding with this exception.
                        throw UnknownFieldException(ix)
                    }
                }
            } else {
                loop = false
            }
        }
        // The structure is closed only after the loop has consumed every element.
        compositeInput.endStructure(descriptor)
        return LocationHitModel(bitMap, name, region, geoloc, approved, objectID)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entry i here must be the serializer used for element i in serialize and deserialize.
        return arrayOf(
                String.serializer(),
                String.serializer(),
                GeolocSerializer,
                Boolean.serializer(),
                String.serializer()
        )
    }
}
