// Stand-in for gRPC's readable buffer base (incoming message bytes that are read once): position
// is the count of bytes left to read; peek(n) reads n bytes into a new buffer.
package app.balancer

import java.io.Closeable
import java.io.OutputStream
import java.nio.ByteBuffer

abstract class BufferBase : Closeable {
    abstract fun position(): Int

    abstract fun readByte(): Int

    abstract fun skip(n: Int)

    abstract fun readFully(bytes: ByteArray, offset: Int, count: Int)

    abstract fun read(buf: ByteBuffer?)

    abstract fun writeTo(os: OutputStream, byteCount: Int)

    abstract fun peek(n: Int): BufferBase
}
