// Stands in for the renamed Compose Modifier.Node as the tree's own nodes extend it: the layout
// node it is attached to (null while detached) and the reset callback.
package modifier

abstract class ModifierNode {
    @JvmField var layoutNode: node.LayoutNodeHandle? = null

    open fun onReset() {}
}
