// Stands in for renamed Compose foundation scrolling internals as a lowered scroll animation reads
// them: the animation (whether the direction is reversed, its unit conversions), the node holding
// the scrolling logic, the logic that scrolls by a delta and gives what was consumed, the
// orientation (handed on to Compose) and a content lambda of a lazy list (a renderer stand-in that
// draws nothing).
package scrolling

import androidx.compose.runtime.Composer

typealias Orientation = androidx.compose.foundation.gestures.Orientation

interface ScrollUnits {
    fun toFloat(value: Float): Float
    fun toPx(value: Float): Float
    fun fromPx(value: Float): Float
}

interface ScrollAnimation {
    val reverse: Boolean
    val scroller: ScrollUnits
}

interface CourtNameDialog {
    val logic: ScrollLogic
}

interface ScrollLogic {
    val scrollScope: Any?

    /** Scrolls by [delta] from [source]; gives the amount consumed. */
    fun scrollBy(scope: Any?, delta: Float, source: Int): Float

    companion object {
        @JvmStatic
        fun scrollBy(logic: ScrollLogic, scope: Any?, delta: Float, source: Int): Float = logic.scrollBy(scope, delta, source)
    }
}

class ComposableCaller(@JvmField val state: Any?, @JvmField val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {}
}
