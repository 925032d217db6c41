// Stands in for the renamed window insets a material insets listener receives: the served
// WindowInsetsCompat and its system-window insets by edge.
package viewinsets

import androidx.core.view.WindowInsetsCompat

class WindowInsetsSnapshot(val insets: WindowInsetsCompat) {
    fun bottomInset(): Int = insets.systemWindowInsetBottom
    fun leftInset(): Int = insets.systemWindowInsetLeft
    fun rightInset(): Int = insets.systemWindowInsetRight
}
