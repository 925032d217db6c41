// Stand-in for the obfuscated Compose PointerEvent: a is its changes, d its type (D0.u_2).
package D0

class j_2(@JvmField val a: List<w_2>) {
    @JvmField var d: Int = 0
}
