// Stands in for the renamed pool of reusable byte buffers of a client plugin, holding at most capacity buffers.
package net.buffers

class BufferPool(val capacity: Int) {
    private val buffers = ArrayDeque<ByteArray>()

    @Synchronized
    fun borrow(): ByteArray = buffers.removeLastOrNull() ?: ByteArray(BUFFER_SIZE)

    @Synchronized
    fun recycle(buffer: ByteArray) {
        if (buffers.size < capacity) buffers.addLast(buffer)
    }

    companion object {
        const val BUFFER_SIZE = 4096
    }
}
