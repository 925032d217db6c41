// Stand-in for the renamed system-bars scrim constant: scrimColor is black at 30% alpha (packed Color).
package ui.insets

import androidx.compose.ui.graphics.Color

object UnsetMarker {
    @JvmField val scrimColor: Long = Color(0f, 0f, 0f, 0.3f).value.toLong()
}
