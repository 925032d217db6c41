// Stand-ins for obfuscated Compose box pieces: I_2.a the box measure policy (children measured
// with the box's constraints and placed at the top start; the box as large as the largest child),
// J_2 the box's restart (draws nothing), V_2 text selection colors from packed colors (served).
package Q

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy

object I_2 {
    @JvmField
    val a: MeasurePolicy = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        val width = maxOf(constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0)
        val height = maxOf(constraints.minHeight, placeables.maxOfOrNull { it.height } ?: 0)
        layout(width, height) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}

class J_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

typealias V_2 = TextSelectionColors

fun V_2(handleColor: Long, backgroundColor: Long): TextSelectionColors =
    TextSelectionColors(Color(handleColor.toULong()), Color(backgroundColor.toULong()))
