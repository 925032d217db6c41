// Stand-in for the obfuscated Compose Offset: a is the packed x and y.
package q0

class c_2(@JvmField val a: Long)
