// Stands in for Compose's renamed scoped graphics context of a draw cache: the owner's graphics
// context it creates layers with; release drops what it made (no layers are made here).
package app.ui.callbacks

class DrawCache {
    @JvmField var graphicsContext: Any? = null

    fun release() {}
}
