// Stand-in for obfuscated kotlinx.serialization JSON names-map helpers: q checks a descriptor
// against the Json instance (nothing to check here), f records a name of an element and fails
// when the name already belongs to another element.
package Nd

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor

object m_2 {
    @JvmStatic fun q(json: Md.c_2, descriptor: SerialDescriptor) {}

    @JvmStatic
    fun f(map: MutableMap<String, Int>, descriptor: SerialDescriptor, name: String, index: Int) {
        val existing = map[name]
        if (existing != null) {
            throw SerializationException(
                "The suggested name '$name' for property ${descriptor.getElementName(index)} is already one of the " +
                    "names for property ${descriptor.getElementName(existing)} in $descriptor",
            )
        }
        map[name] = index
    }
}
