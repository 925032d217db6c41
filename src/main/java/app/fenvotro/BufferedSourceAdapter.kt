/*
 * Adapts a segmented byte buffer to the BufferBase reading interface, so callers read, skip, peek
 * and drain bytes through the one wrapped buffer. The file-level suppression lets writeTo reach
 * the buffer's internal segment fields directly. Reads consume bytes from the head, and
 * end-of-data conditions surface as IndexOutOfBoundsException instead of EOFException. Peek
 * returns a new adapter over a fresh buffer written with n bytes from this one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
package app.fenvotro

import segments.Buffer
import segments.SegmentPool
import segments.Util
import app.balancer.BufferBase
import java.io.EOFException
import java.io.OutputStream
import java.nio.ByteBuffer

class BufferedSourceAdapter(
    val buffer: Buffer
    ) : BufferBase() {
    override fun close() {
        buffer.clear()
    }

    override fun peek(n: Int): BufferBase {
        val buffPeek = Buffer()
        buffPeek.write(buffer, n.toLong())

        return BufferedSourceAdapter(
            buffer = buffPeek
        )
    }

    override fun writeTo(os: OutputStream, byteCount: Int) {
        // Moves the bytes out of the buffer segment by segment, recycling each drained segment.
        var byteCount = byteCount.toLong()
        Util.checkOffsetAndCount(buffer.size, 0L, byteCount)

        var s = buffer.head
        while (byteCount > 0L) {
            // This copies at most what remains in the current segment. For example, a request for
            // 100 bytes against a segment holding 30 bytes copies 30 and loops with 70 left.
            val toCopy = minOf(byteCount, (s!!.limit - s.pos).toLong()).toInt()
            os.write(s.data, s.pos, toCopy)

            s.pos += toCopy
            // The size is reduced by hand because the bytes are taken straight from segment data,
            // bypassing the buffer's own read methods.
            buffer.size -= toCopy.toLong()
            byteCount -= toCopy.toLong()

            // A drained segment is unlinked, and head is moved past it before it goes back to the
            // pool.
            if (s.pos == s.limit) {
                val segmentToRecycle = s
                s = s.pop()
                buffer.head = s
                SegmentPool.recycle(segmentToRecycle)
            }
        }
    }

    override fun read(buf: ByteBuffer?) {
        throw UnsupportedOperationException()
    }

    override fun readFully(bytes: ByteArray, offset: Int, count: Int) {
        var offset = offset
        var toWrite = count
        while (toWrite > 0) {
            val readCt = buffer.read(bytes, offset, toWrite)
            // A result of -1 means the buffer ran out before count bytes were delivered.
            if (readCt == -1) {
                throw IndexOutOfBoundsException("EOF trying to read $toWrite bytes")
            } else {
                toWrite -= readCt
                offset += readCt
            }
        }
    }

    override fun readByte(): Int {
        try {
            // The mask gives a value in 0..255, so a stored byte of -1 is returned as 255.
            return buffer.readByte().toInt().and(0xFF)
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    override fun position(): Int {
        return buffer.size.toInt()
    }

    override fun skip(n: Int) {
        try {
            buffer.skip(n.toLong())
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }


}
