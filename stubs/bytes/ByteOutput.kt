// Stands in for the renamed Ktor byte output: the chunks written so far, in order.
package bytes

import chunks.ChunkBuffer

open class ByteOutput(val chunkSize: Int = 4096) {
    val chunks = ArrayList<ChunkBuffer>()
}
