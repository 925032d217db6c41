// Stand-in for obfuscated Compose background modifiers: a = background(brush, shape),
// b = background(packed color, shape).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic fun a(modifier: Modifier, brush: Brush, shape: Shape, mask: Int): Modifier = modifier.background(brush, shape)

    @JvmStatic fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    @JvmStatic fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
}
