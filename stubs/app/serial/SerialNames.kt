// Stands in for renamed kotlinx.serialization internals: a serializer carrying class annotations,
// a generated descriptor (element names and descriptors, each element shown by its serial name)
// and the Triple serializer's three element serializers.
package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

interface AnnotatedSerializer {
    val annotations: List<Annotation>
}

class GeneratedDescriptor(val names: Array<String>, private val elements: Array<SerialDescriptor>) {
    fun descriptorAt(index: Int): Element = Element(elements[index])

    class Element(private val descriptor: SerialDescriptor) {
        fun displayName(): String = descriptor.serialName
    }
}

class TripleSerializerHolder(
    val firstSerializer: KSerializer<*>,
    val secondSerializer: KSerializer<*>,
    val thirdSerializer: KSerializer<*>,
)
