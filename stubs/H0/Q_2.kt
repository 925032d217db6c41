// Stand-in for the obfuscated Compose placement scope: a notes a placeable about to be placed
// (nothing to do here); i places it at x, y with a layer block (z-index 0).
package H0

open class Q_2 {
    companion object {
        @JvmStatic fun a(scope: Q_2, placeable: S) {}

        @JvmStatic
        fun i(scope: Q_2, placeable: S, x: Int, y: Int, layerBlock: Function1<*, *>?, mask: Int) {
            a(scope, placeable)
            placeable.i0((x.toLong() shl 32) or (y.toLong() and 0xffffffffL), 0f, layerBlock)
        }
    }
}
