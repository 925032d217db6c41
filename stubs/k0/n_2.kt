// Stand-in for the obfuscated Compose Modifier.Node as a layout node's chain walks it: a the node
// itself, c its own kind bits, d the kind bits of it and its children, f the next (child) node.
package k0

open class n_2 {
    @JvmField val a: n_2 = this
    @JvmField var c: Int = 0
    @JvmField var d: Int = 0
    @JvmField var f: n_2? = null
}
