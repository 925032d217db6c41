// Stands in for the renamed Compose painterResource in its lowered form (resource id, composer,
// flags), handed on to app.tagged.PainterResources.
package app.tagged

import androidx.compose.ui.graphics.painter.Painter

object PainterResourcesKt {
    @JvmStatic
    fun loadPainter(resourceId: Int, composer: Any?, changed: Int): Painter = PainterResources.painterOf(resourceId, composer, changed)
}
