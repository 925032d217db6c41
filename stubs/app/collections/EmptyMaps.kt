// Stands in for the empty map (of alignment lines) a lowered layout call passes.
package app.collections

import androidx.compose.ui.layout.AlignmentLine

object EmptyMaps {
    @JvmField val instance: Map<AlignmentLine, Int> = emptyMap()
}
