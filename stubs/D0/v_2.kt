// Stand-in for the obfuscated Compose PointerId: a is its value.
package D0

class v_2(@JvmField val a: Long)
