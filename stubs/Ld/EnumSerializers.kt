// Stand-ins for obfuscated kotlinx.serialization enum pieces: A_2 an enum serializer (b its values,
// c the descriptor it was given, null when it builds its own), z_2 an enum descriptor (name,
// element count; m adds an element, kind is ENUM, each element an object), k_2 a cached serializer entry.
package Ld

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

class A_2(@JvmField val b: Array<out Enum<*>>, @JvmField var c: SerialDescriptor?)

class z_2(override val serialName: String, override val elementsCount: Int) : SerialDescriptor {
    private val names = ArrayList<String>()
    private val optional = ArrayList<Boolean>()

    override val kind: SerialKind get() = SerialKind.ENUM

    fun m(name: String, isOptional: Boolean) {
        names.add(name)
        optional.add(isOptional)
    }

    override fun getElementName(index: Int): String = names[index]

    override fun getElementIndex(name: String): Int = names.indexOf(name).let { if (it < 0) CompositeDecoder.UNKNOWN_NAME else it }

    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()

    override fun getElementDescriptor(index: Int): SerialDescriptor = buildSerialDescriptor("$serialName.${names[index]}", StructureKind.OBJECT)

    override fun isElementOptional(index: Int): Boolean = optional[index]

    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}

class k_2(@JvmField val serializer: KSerializer<*>?)
