// Stands in for the renamed Compose content draw scope: a draw scope that can draw the node's own
// content, with the canvas scope under it (its packed center and its draw context: packed size,
// canvas and transform).
package node

interface FrameScope {
    fun drawContent()

    val canvasScope: FrameCanvas
}

interface FrameCanvas {
    fun getCenter(): Long

    val drawContext: FrameDrawContext
}

interface FrameDrawContext {
    fun getSize(): Long

    fun setSize(size: Long)

    fun getCanvas(): androidx.compose.ui.graphics.Canvas

    val transform: Any
}
