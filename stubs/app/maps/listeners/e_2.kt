// Stand-in for an obfuscated kotlinx.serialization descriptor helper: l = a string primitive
// descriptor with this serial name.
package app.maps.listeners

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

object e_2 {
    @JvmStatic fun l(serialName: String): SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)
}
