// Stands in for the renamed disposable-effect results of Compose's transitions: each undoes what
// its effect added (13 an observer of a holder, 14 a child transition, 15 and 16 an animation).
package effects

import androidx.compose.runtime.DisposableEffectResult
import motion.TransitionHolder
import motion.TransitionNode

class EffectDisposer(private val kind: Int, private val owner: Any, private val item: Any) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            13 -> (owner as TransitionHolder).observers.remove(item)
            14 -> (owner as TransitionNode).children.remove(item)
            else -> (owner as TransitionNode).animations.remove(item)
        }
    }
}
