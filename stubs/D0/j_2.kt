// Stand-in for the obfuscated Compose PointerEvent: a is its changes.
package D0

class j_2(@JvmField val a: List<w_2>)
