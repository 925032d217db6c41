// Stands in for Compose's renamed draw context as a draw transform reaches it: its canvas, clipped
// with the clip op's ordinal (0 difference, 1 intersect).
package app.drawcontext

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawContext

class DrawContextState(private val context: DrawContext) {
    class ClipCanvas(private val canvas: androidx.compose.ui.graphics.Canvas) {
        fun clipPath(path: Path, op: Int) {
            canvas.clipPath(path, if (op == 0) ClipOp.Difference else ClipOp.Intersect)
        }
    }

    fun canvas(): ClipCanvas = ClipCanvas(context.canvas)
}
