// Stand-in for the obfuscated Ktor I/O buffer: a the memory it writes into, b its write state
// (a the limit, c the write position); a(count) commits count written bytes.
package Xc

import java.nio.ByteBuffer

class b_2(@JvmField val a: ByteBuffer) {
    @JvmField val b = State(a.limit())

    fun a(count: Int) {
        require(count >= 0 && b.c + count <= b.a) { "Unable to commit $count bytes" }
        b.c += count
    }

    class State(@JvmField var a: Int) {
        @JvmField var c: Int = 0
    }
}
