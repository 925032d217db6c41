// Stands in for renamed Material pieces of the alert dialog: the shapes and colours in effect
// (colours packed as Color values; this build has no Compose compiler, so a local gives its
// default: the Material defaults) and the dialog's content, drawn on a surface as title, text and
// buttons.
package material

import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.material.Surface
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import shape.OutlineShape

/** A theme value in effect. */
class ThemeLocal<T>(val current: T)

object ShapeLocals {
    val localShapes = ThemeLocal(Shapes())
}

class PaletteColors(val colors: Colors) {
    fun surface(): Long = colors.surface.value.toLong()
}

object ColorLocals {
    val localColors = ThemeLocal(PaletteColors(lightColors()))

    /** The content colour matching a background of the palette; unspecified for other backgrounds. */
    @Composable
    @ReadOnlyComposable
    fun contentColorFor(backgroundColor: Long): Long {
        val c = localColors.current.colors
        val bg = Color(backgroundColor.toULong())
        val content = when (bg) {
            c.primary, c.primaryVariant -> c.onPrimary
            c.secondary, c.secondaryVariant -> c.onSecondary
            c.background -> c.onBackground
            c.surface -> c.onSurface
            c.error -> c.onError
            else -> Color.Unspecified
        }
        return content.value.toLong()
    }
}

@Composable
fun DialogContent(
    buttons: @Composable () -> Unit,
    modifier: Modifier,
    title: (@Composable () -> Unit)?,
    text: (@Composable () -> Unit)?,
    shape: OutlineShape,
    backgroundColor: Long,
    contentColor: Long,
) {
    Surface(modifier, shape, Color(backgroundColor.toULong()), Color(contentColor.toULong())) {
        title?.invoke()
        text?.invoke()
        buttons()
    }
}
