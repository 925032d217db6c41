// Stands in for a renamed filtered draw of a node's layer (color filter and style); a renderer that
// draws nothing.
package drawing

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawStyle
import node.FrameScope

@Suppress("UNUSED_PARAMETER")
object DrawHelpers {
    @JvmStatic
    fun drawFiltered(scope: FrameScope, filter: ColorFilter, style: DrawStyle) {}
}
