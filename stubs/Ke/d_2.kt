// Stand-in for an obfuscated merged library class: c0 reads the rest of a byte packet.
package Ke

import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.readBytes

object d_2 {
    @JvmStatic fun c0(packet: ByteReadPacket): ByteArray = packet.readBytes()
}
