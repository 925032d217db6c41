// Stand-in for the obfuscated Bouncy Castle XMSS helper, handed on to the served XMSSUtil: i reads
// a big-endian number from the first bytes, t checks an index against a tree height, q copies
// bytes at an offset, p reads a serialized object of the given class, j copies an array. g is a
// renderer stand-in (a clickable row) that draws nothing.
package ka

import org.bouncycastle.pqc.crypto.xmss.XMSSUtil

object a_2 {
    @JvmStatic fun i(bytes: ByteArray, size: Int): Long = XMSSUtil.bytesToXBigEndian(bytes, 0, size)
    @JvmStatic fun t(height: Int, index: Long): Boolean = XMSSUtil.isIndexValid(height, index)
    @JvmStatic fun q(src: ByteArray, offset: Int, length: Int): ByteArray = XMSSUtil.extractBytesAtOffset(src, offset, length)
    @JvmStatic fun p(data: ByteArray, clazz: Class<*>): Any = XMSSUtil.deserialize(data, clazz)
    @JvmStatic fun j(bytes: ByteArray): ByteArray = XMSSUtil.cloneArray(bytes)
    @JvmStatic fun g(vararg args: Any?) {}
}
