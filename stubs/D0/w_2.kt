// Stand-in for the obfuscated Compose PointerInputChange: a is the pointer id, c the packed position,
// d whether the pointer is down.
package D0

class w_2(@JvmField val a: Long, @JvmField val c: Long, @JvmField val d: Boolean)
