// Stand-in for the obfuscated Bouncy Castle XMSS helper, handed on to the served XMSSUtil: i reads
// a big-endian number from the first bytes, t checks an index against a tree height, q copies
// bytes at an offset, p reads a serialized object of the given class, j copies an array; f packs
// two numbers as a float Offset. g is a renderer stand-in (a clickable row) that draws nothing.
package ka

import org.bouncycastle.pqc.crypto.xmss.XMSSUtil

object a_2 {
    /** f packs an Offset: x's bits high, y's bits low. */
    @JvmStatic fun f(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    /** Two ints as a packed float Offset (Compose's IntOffset.toOffset, merged into this class). */
    @JvmStatic fun f(x: Int, y: Int): Long = (x.toFloat().toRawBits().toLong() shl 32) or (y.toFloat().toRawBits().toLong() and 0xffffffffL)

    @JvmStatic fun i(bytes: ByteArray, size: Int): Long = XMSSUtil.bytesToXBigEndian(bytes, 0, size)
    @JvmStatic fun t(height: Int, index: Long): Boolean = XMSSUtil.isIndexValid(height, index)
    @JvmStatic fun q(src: ByteArray, offset: Int, length: Int): ByteArray = XMSSUtil.extractBytesAtOffset(src, offset, length)
    @JvmStatic fun p(data: ByteArray, clazz: Class<*>): Any = XMSSUtil.deserialize(data, clazz)
    @JvmStatic fun j(bytes: ByteArray): ByteArray = XMSSUtil.cloneArray(bytes)
    @JvmStatic fun g(vararg args: Any?) {}
}
