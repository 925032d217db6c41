// Stand-in for the obfuscated Ktor buffer copy helper: a copies length bytes of source from
// sourceOffset into destination at destinationOffset (positions of both are left as they were).
package Tc

import java.nio.ByteBuffer

object b_2 {
    @JvmStatic
    fun a(source: ByteBuffer, destination: ByteBuffer, sourceOffset: Int, length: Int, destinationOffset: Int) {
        for (i in 0 until length) {
            destination.put(destinationOffset + i, source.get(sourceOffset + i))
        }
    }
}
