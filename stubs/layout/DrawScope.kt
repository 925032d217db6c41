// Stands in for Compose's placement scope with its lowered placing calls (scope first, then the item and offsets).
package layout

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

class DrawScope(val scope: Placeable.PlacementScope) {
    companion object {
        @JvmStatic
        fun place(drawScope: DrawScope, item: DrawItem, x: Int, y: Int) {
            with(drawScope.scope) { item.place(x, y) }
        }

        @JvmStatic
        fun placeRelative(drawScope: DrawScope, item: DrawItem, x: Int, y: Int) {
            with(drawScope.scope) { item.placeRelative(x, y) }
        }

        @JvmStatic
        fun placeWithLayer(drawScope: DrawScope, item: DrawItem, x: Int, y: Int) {
            with(drawScope.scope) { item.placeWithLayer(IntOffset(x, y)) }
        }

        // The lowered default form: mask bit 4 leaves the layer block at its default, bit 8 the z-index.
        @JvmStatic
        fun placeWithLayer(drawScope: DrawScope, item: DrawItem, x: Int, y: Int, layerBlock: (GraphicsLayerScope.() -> Unit)?, mask: Int) {
            with(drawScope.scope) {
                if (layerBlock == null || mask and 4 != 0) item.placeWithLayer(IntOffset(x, y)) else item.placeWithLayer(IntOffset(x, y), 0f, layerBlock)
            }
        }

        @JvmStatic
        fun placeRelativeWithLayer(drawScope: DrawScope, item: DrawItem, x: Int, y: Int) {
            with(drawScope.scope) { item.placeRelativeWithLayer(x, y) }
        }
    }
}
