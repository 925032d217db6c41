// Stand-ins for obfuscated RPC HTTP/2 transport internals: c_2 the async socket writer (s the
// sink whose C writes bytes of a buffer, b the buffer whose b is its size, d the transport error
// handler p, t the socket) and m_2 the client transport (o its executor, t its frame reader task
// and t() the start of pending streams, k its lock, C the stream limit).
package pc

import java.net.Socket
import java.util.concurrent.Executor

open class c_2(@JvmField val b: Buffer, @JvmField val d: ErrorHandler) {
    @JvmField var s: Sink? = null
    @JvmField var t: Socket? = null

    class Buffer {
        @JvmField var b: Long = 0L
    }

    interface Sink : java.io.Closeable {
        fun C(buffer: Buffer, byteCount: Long)
    }

    fun interface ErrorHandler {
        fun p(error: Throwable)
    }
}

abstract class m_2(@JvmField val o: Executor, @JvmField val t: Runnable) {
    @JvmField val k = Any()
    @JvmField var C: Int = 0

    abstract fun t()
}
