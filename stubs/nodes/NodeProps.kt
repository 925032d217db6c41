// Hands the renamed layout node factory and setters on to Compose's (as node.NodeSetters gives them).
package nodes

import node.NodeSetters

object NodeProps {
    @JvmField val factory: () -> Any? = NodeSetters.nodeFactory
    @JvmField val policySetter: Function2<Any?, Any?, Unit> = NodeSetters.setMeasurePolicy
    @JvmField val localsSetter: Function2<Any?, Any?, Unit> = NodeSetters.setLocals
    @JvmField val keyHashSetter: Function2<Any?, Any?, Unit> = NodeSetters.setKeyHash
}
