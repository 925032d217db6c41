// Stands in for Compose material's drawer pieces: the drawer's positions, its state (holding the
// anchored state), the task that closes it, and the holder of the drag offset and velocity that a
// snap resets.
package drawer

import anchors.AnchoredState
import kotlinx.coroutines.CoroutineScope
import runtime.MutableFloatValue

enum class DrawerPosition { Closed, Open }

class DrawerHolder(@JvmField val anchoredState: AnchoredState)

/** Closes the drawer: its current value becomes Closed. */
@Suppress("UNUSED_PARAMETER")
class CloseDrawerTask(private val holder: DrawerHolder, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.anchoredState.setDragTarget(null)
        holder.anchoredState.setCurrentValue(DrawerPosition.Closed)
    }
}

/** A float value kept in a plain field. */
class FloatField(private var value: Float = 0f) : MutableFloatValue {
    override fun setFloat(value: Float) {
        this.value = value
    }

    override fun floatValue(): Float = value
}

/** The drag offset and velocity of an anchored state. */
class OffsetState {
    @JvmField val offset: MutableFloatValue = FloatField(Float.NaN)
    @JvmField val velocity: MutableFloatValue = FloatField()
}

class AnchorHolder {
    @JvmField val state = OffsetState()
}
