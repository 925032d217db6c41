// Stands in for renamed Compose animation pieces under the transitions package: the enter/exit
// state (handed on to Compose) and plain shapes of the enter/exit specs' scale data, the animated
// content's root, layer and size rules as the lowered tree reads them.
package transitions

import androidx.compose.runtime.State

typealias TransitionPhase = androidx.compose.animation.EnterExitState

/** A scale of an enter or exit transition: its packed transform origin. */
interface ScaleData {
    val origin: Long
}

interface TransitionData {
    val scale: ScaleData?
}

interface EnterSpec {
    val data: TransitionData
}

interface ExitSpec {
    val data: TransitionData
}

/** The scope of an enter/exit transition. */
interface TransitionScope

/** A float state read through floatValue. */
interface FloatValueView {
    fun floatValue(): Float
}

/** An animated content layer: its z-index. */
interface ContentLayer {
    val layerIndex: FloatValueView
}

/** Builds the animation spec between two sizes. */
interface ResizeRule {
    val specFactory: Function2<Any?, Any?, Any?>
}

/** The size rule state of animated content. */
interface ContentSizing {
    val ruleState: State<Any?>
}

/** The animated content's root: the measured size of each target state. */
interface TransitionRoot {
    val sizeMap: Map<Any?, Any?>
}
