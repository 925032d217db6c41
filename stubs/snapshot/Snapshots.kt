// Stands in for Compose's snapshot internals as the tree's lowered commit code uses them: a state
// object with the record it last committed, a record, and the transaction a state object was
// changed in with its records by state object (one shared transaction here).
package snapshot

import collection.PackedMap

open class NodeVersion

interface TreeNode {
    var committed: NodeVersion?
}

object Transactions {
    class Transaction {
        @JvmField val records: Any? = PackedMap()
    }

    private val current = Transaction()

    @JvmStatic fun of(node: TreeNode): Transaction = current
}
