@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stand-in for the renamed okio buffer internals the code reaches into, handed on to the served
// okio: Buffer, its segment pool, and the offset/count check of its utilities.
package segments

typealias Buffer = okio.Buffer

typealias SegmentPool = okio.SegmentPool

object Util {
    /** Throws ArrayIndexOutOfBoundsException unless offset..offset+byteCount lies within size. */
    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) = okio.checkOffsetAndCount(size, offset, byteCount)
}
