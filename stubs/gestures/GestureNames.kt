// Stands in for renamed Compose foundation gesture pieces under the gestures package: the scroll
// scope (handed on to Compose) and plain shapes of a fling handler and the text selection gesture
// handler as the lowered tree reads them.
package gestures

typealias ScrollScope = androidx.compose.foundation.gestures.ScrollScope

/** Handles a press on an icon. */
interface FlingHandler

/** Updates a text selection from a drag position; manager is the field's selection manager. */
interface SelectionGestureHandler {
    val manager: Any?
    fun updateSelection(value: Any?, position: Long, isStartHandle: Boolean, adjustment: Any?)
}
