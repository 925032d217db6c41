// Stands in for the renamed Compose draw block of a graphics layer: draws into a canvas, with the
// parent layer when there is one.
package app.draw

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.layer.GraphicsLayer

fun interface DrawBlock {
    fun invoke(canvas: Canvas, parentLayer: GraphicsLayer?)
}
