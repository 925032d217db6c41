// Stand-in for the renamed Compose painterResource (as T2.f_2.J gives it).
package app.tagged

import androidx.compose.ui.graphics.painter.Painter

object PainterResources {
    @JvmStatic fun painterOf(resourceId: Int, composer: Any?, changed: Int): Painter = T2.f_2.J(resourceId, composer, changed)
}
