// Stands in for the renamed Compose content draw scope: a draw scope that can draw the node's own content.
package node

interface FrameScope {
    fun drawContent()
}
