// Stands in for Compose animation's renamed transition pieces: a transition segment's states, the
// default size spring, a transition's child transitions and animations, the state holder with its
// observers, and the lowered await block a transition launches.
package motion

import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

interface TransitionSegment {
    fun initialState(): Any?
    fun targetState(): Any?
}

object AnimationSpecs {
    /** A spring with Compose's defaults; mask marks the defaulted arguments (7: all). */
    @JvmStatic
    fun defaultSpec(dampingRatio: Float, visibilityThreshold: Any?, mask: Int): Any = spring<Any?>()
}

/** An animation a transition runs for one child value. */
interface ChildAnimation

/** A deferred animation created under a transition. */
interface AnimationEntry

/** A transition: its child transitions and its animations. */
class TransitionNode {
    val children: MutableList<TransitionNode> = ArrayList()
    val animations: MutableList<Any> = ArrayList()
}

/** Told about the state changes of a holder. */
interface TransitionObserver

/** A transition state holder: its observers and whether it is in use. */
class TransitionHolder {
    val observers: MutableList<TransitionObserver> = ArrayList()
    val activeState: MutableState<Boolean> = mutableStateOf(false)
}

/** The block a transition launches to wait for its node; completion is the caller's continuation. */
class AwaitBlock(val node: TransitionNode, val completion: Any?)
