// Stands in for the renamed Compose Color copy with a new alpha, as the lowered tree calls it on
// the Color companion with a packed color value.
package app.runtime

import androidx.compose.ui.graphics.Color

fun Color.Companion.withAlpha(alpha: Float, color: Long): Long =
    Color(color.toULong()).copy(alpha = alpha).value.toLong()
