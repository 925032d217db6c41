// Stands in for renamed Compose ui/foundation modifier pieces under the modifiers package: the
// Modifier companion, alignments and draw node (handed on to Compose), and plain shapes of the
// offset, padding and toggle nodes as lowered placement code reads them (offsets in dp).
package modifiers

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection

typealias AlignSpec = Alignment
typealias DrawNode = androidx.compose.ui.node.DrawModifierNode

object BaseModifier {
    @JvmField val INSTANCE: Modifier = Modifier
}

object AlignOptions {
    @JvmField val centered: Alignment.Vertical = Alignment.CenterVertically
}

/** An offset node: x and y in dp, and whether the offset follows the layout direction. */
interface DrawSettings {
    val x: Float
    val y: Float
    val flag: Boolean
}

interface OffsetSettings {
    val x: Float
    val y: Float
    val rtlAware: Boolean
}

/** An offset computed from the density scope, and whether it follows the layout direction. */
interface OffsetProvider {
    val rtlAware: Boolean
    fun offset(density: Any?): Any?
}

/** Padding values in dp: the start for a layout direction and the bottom. */
interface PaddingView {
    fun calc(layoutDirection: LayoutDirection): Float
    fun bottom(): Float
}

interface Insets {
    val values: PaddingView
}

/** A node holding a toggled flag read and written as a value. */
interface ToggleNode {
    val toggled: app.state.Holder
}
