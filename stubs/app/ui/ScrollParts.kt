// Stands in for renamed Compose foundation gesture pieces under app.ui, as the lowered callbacks
// reach them: the axis (handed on to Orientation), packed scroll deltas, the draggable node and
// its stop event, the scrollable node, the scrolling logic with its overscroll, the delta
// accumulator of a scrollable state and the bring-into-view host's pending requests.
package app.ui

import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import kotlinx.coroutines.channels.SendChannel

typealias Axis = androidx.compose.foundation.gestures.Orientation

/** A scroll delta packed as an Offset. */
class DeltaValue(@JvmField val value: Long)

/** A drag ended with this velocity (packed as a Velocity). */
class DragStopEvent(@JvmField val velocity: Long)

/** A draggable node: the channel its drag events go to, null while none listens. */
interface DragNode : CompositionLocalConsumerModifierNode {
    val dragEvents: SendChannel<Any?>?
}

interface ScrollNode {
    val reverseDirection: Boolean
    val orientation: Axis
}

/** An overscroll effect applied around a scroll (deltas packed as Offsets). */
interface OverscrollView {
    fun applyToScroll(delta: Long, source: Int, performScroll: (Long) -> Long): Long
}

interface ScrollableView {
    fun canScrollForward(): Boolean
    fun canScrollBackward(): Boolean
}

/** Scrolling logic: its axis, last scroll source, overscroll, state and scroll step. */
interface ScrollDispatch {
    val orientation: Axis
    var latestSource: Int
    val overscroll: OverscrollView?
    val scrollableState: ScrollableView
    val performScroll: (Long) -> Long
    val scrollScope: Any?

    companion object {
        /** Scrolls by [available] without overscroll. */
        @JvmStatic
        fun dispatchScrollDefault(logic: ScrollDispatch, scope: Any?, available: Long, source: Int): Long =
            logic.performScroll(available)
    }
}

interface ScrollDispatchHolder {
    val logic: ScrollDispatch
}

/** The scroll delta gathered and not yet handed on. */
class DeltaAccumulator {
    @JvmField var pendingDelta = 0f
}

/** A request to scroll bounds into view. */
class ScrollRequest

class BringIntoViewHolder {
    class Requests {
        @JvmField val pending: MutableList<ScrollRequest> = ArrayList()

        fun removeRequest(request: ScrollRequest) {
            pending.remove(request)
        }
    }

    @JvmField val requests = Requests()
}
