/*
 * Base serializer that writes enum constants as strings. Each constant's wire name is the value of
 * its g_2 annotation when present, otherwise its Kotlin name. Two maps built once in the
 * constructor turn constants into names and names back into constants, and unknown names decode to
 * defaultValue.
 */
package app.serializer

import Hd.g_2

import app.maps.listeners.e_2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

abstract class EnumSerializer<T : Enum<T>>(
    values: Array<T>,
    private val defaultValue: T
) : KSerializer<T> {

    /**
     * values.first() throws NoSuchElementException on an empty array, so subclasses must pass at
     * least one constant.
     */
    override val descriptor: SerialDescriptor = e_2.l(
        values.first()::class.simpleName!!
    )

    /**
     * Uses reflection on the public field backing each constant to read its g_2 annotation.
     */
    private val nameByValue: Map<T, String> = values.associateWith(
        valueSelector = { enum ->
            val field = enum.javaClass.getField(enum.name)
            val annotation = field.getAnnotation(g_2::class.java)
            annotation?.value ?: enum.name
        }
    )

    /**
     * If two constants share a wire name, associate keeps the later one, so decoding that name
     * yields the later constant.
     */
    private val valueByName: Map<String, T> = values.associate { enum ->
        val field = enum.javaClass.getField(enum.name)
        val annotation = field.getAnnotation(g_2::class.java)
        val name = annotation?.value ?: enum.name
        name to enum
    }

    /**
     * Unrecognised strings fall back to defaultValue instead of failing.
     */
    override fun deserialize(decoder: Decoder): T =
        valueByName[decoder.decodeString()] ?: defaultValue

    override fun serialize(encoder: Encoder, value: T) {
        // getValue throws NoSuchElementException for a constant that was not in the values array
        // passed at construction.
        encoder.encodeString(nameByValue.getValue(key = value))
    }
}
