// Stand-in for the obfuscated state of an RPC atomic backoff: b the value it was read at, c the
// backoff (an oc.d_2).
package C

class k1_2(@JvmField val b: Long, @JvmField val c: Any?)
