// Stands in for the system-bar helpers' scrim: black at 30% alpha, drawn over a bar color that
// would otherwise lack contrast with dark icons.
package ui.insets

import androidx.compose.ui.graphics.Color

object UnsetMarker {
    val scrimColor = Color(0f, 0f, 0f, 0.3f)
}
