// Stand-in for the obfuscated Compose Placeable: e is its packed measured size; i0 and j0 place it
// at a packed position with a z-index and a layer block or a graphics layer.
package H0

abstract class S {
    @JvmField var e: Long = 0L

    abstract fun i0(position: Long, zIndex: Float, layerBlock: Function1<*, *>?)

    abstract fun j0(position: Long, zIndex: Float, layer: Any)
}
