// Stand-ins for pieces of the merged content lambda: a labeled row composable (a renderer that
// draws nothing) and its colors.
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

interface RowColors

@Suppress("UNUSED_PARAMETER")
object LabeledRowComposables {
    @JvmStatic
    fun LabeledRow(
        label: String, selected: Boolean, colors: RowColors, modifier: Modifier, content: Function3<*, *, *, *>,
        onClick: Function0<*>, composer: Composer, changed: Int,
    ) {}
}
