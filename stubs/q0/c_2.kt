// Stand-in for the obfuscated Compose Offset: a is the packed x and y.
package q0

class c_2(@JvmField val a: Long) {
    companion object {
        /** d = the x of a packed offset. */
        @JvmStatic fun d(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
    }
}
