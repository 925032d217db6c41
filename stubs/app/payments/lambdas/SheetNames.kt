// Stands in for renamed Compose material bottom-sheet pieces under app.payments.lambdas: the sheet
// positions, the anchored drag state (current and target position, its anchor map), the anchors a
// sheet of a given height gets within its container, and the new anchors wrapped for the update.
package app.payments.lambdas

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf

enum class SheetPosition { Hidden, Expanded, HalfExpanded }

/** Collects the anchor offset of each position. */
class AnchorMapBuilder {
    val anchors: MutableMap<SheetPosition, Float> = LinkedHashMap()

    fun at(position: SheetPosition, offset: Float) {
        anchors[position] = offset
    }
}

/** The anchors of a sheet whose packed size is [size] in a container [containerHeight] high. */
class SheetAnchors(
    @JvmField val containerHeight: Float,
    @JvmField val host: SheetHost,
    @JvmField val size: Long,
) : (AnchorMapBuilder) -> Unit {
    override fun invoke(builder: AnchorMapBuilder) {
        val sheetHeight = (size and 0xffffffffL).toInt().toFloat()
        builder.at(SheetPosition.Hidden, containerHeight)
        if (sheetHeight > containerHeight / 2 && !host.skipHalfExpanded) {
            builder.at(SheetPosition.HalfExpanded, containerHeight / 2f)
        }
        if (sheetHeight != 0f) {
            builder.at(SheetPosition.Expanded, maxOf(0f, containerHeight - sheetHeight))
        }
    }
}

/** New anchors to hand to the drag state. */
class InviteAction(@JvmField val anchors: Map<SheetPosition, Float>)

/** The anchored drag state of a sheet. */
class AnchoredSheetState(initial: SheetPosition = SheetPosition.Hidden) {
    class Anchors(@JvmField val map: Map<SheetPosition, Float>)

    private var anchors = Anchors(emptyMap())
    val currentValue = mutableStateOf<Any?>(initial)
    val targetValue = derivedStateOf<Any?> { currentValue.value }

    fun anchorHolder(): Anchors = anchors

    fun updateAnchors(newAnchors: Map<SheetPosition, Float>) {
        anchors = Anchors(newAnchors)
    }
}

/** A bottom sheet host: its drag state and whether it skips the half-expanded position. */
open class SheetHost(@JvmField val skipHalfExpanded: Boolean = false) {
    val anchoredState = AnchoredSheetState()
}
