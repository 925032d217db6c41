// Stands in for Compose material's anchored-draggable state as a snap step drives it: its owner,
// the anchors (the position of a value, NaN when it has none), the change confirmation, the drag
// target and the current value.
package anchors

/** Positions of the anchored values; NaN for a value without an anchor. */
fun interface AnchorPositions {
    fun positionOf(value: Any?): Float
}

open class AnchoredState(
    @JvmField val owner: Any?,
    private val positions: AnchorPositions,
    @JvmField val confirmChange: Function1<Any?, Boolean> = { true },
) {
    @JvmField var dragTarget: Any? = null
    @JvmField var currentValue: Any? = null

    fun anchors(): AnchorPositions = positions

    fun setDragTarget(value: Any?) {
        dragTarget = value
    }

    fun setCurrentValue(value: Any?) {
        currentValue = value
    }
}
