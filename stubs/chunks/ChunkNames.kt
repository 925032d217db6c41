// Stands in for the renamed Ktor chunk buffer (a byte segment with read/write positions) and its
// write-head helpers.
package chunks

import bytes.ByteOutput

class ChunkCursor(var readPosition: Int, var writePosition: Int, var limit: Int)

class ChunkBuffer(val bytes: ByteArray) {
    val cursor = ChunkCursor(0, 0, bytes.size)
}

object OutputSupport {
    /** The output's last chunk if it has room for minSize bytes, else a new chunk appended to it. */
    fun prepareWriteHead(output: ByteOutput, minSize: Int, current: ChunkBuffer?): ChunkBuffer {
        val tail = current ?: output.chunks.lastOrNull()
        if (tail != null && tail.cursor.limit - tail.cursor.writePosition >= minSize) return tail
        val chunk = ChunkBuffer(ByteArray(Math.max(minSize, output.chunkSize)))
        output.chunks.add(chunk)
        return chunk
    }

    /** Commits the written bytes; chunks are kept in the output already. */
    fun afterWrite(output: ByteOutput, current: ChunkBuffer) {}
}
