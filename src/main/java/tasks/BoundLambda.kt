// A renamed Compose node block bound to its node; kind 1 builds a draw node's cached drawing (its
// onDraw run against the draw holder) while the node observes the reads.
package tasks

import app.ui.callbacks.DrawDelegate
import app.ui.callbacks.DrawNode

class BoundLambda(private val kind: Int, private val node: Any?, private val holder: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (node as DrawNode).onDraw.invoke(holder as DrawDelegate)
        }
    }
}
