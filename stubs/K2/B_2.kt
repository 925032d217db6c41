// Stand-in for obfuscated Compose helpers: S is isSystemInDarkTheme; s0 the size of layout
// coordinates as a packed Size (width bits high, height bits low); l runs block for each gesture while the caller is active.
package K2

import D0.K_2
import D0.M_2
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

object B_2 {
    @JvmStatic
    fun s0(coordinates: Any?): Long {
        val size = (coordinates as androidx.compose.ui.layout.LayoutCoordinates).size
        return (size.width.toFloat().toRawBits().toLong() shl 32) or (size.height.toFloat().toRawBits().toLong() and 0xffffffffL)
    }

    /** Whether the system is in dark theme (the served isSystemInDarkTheme). */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun S(): Boolean = androidx.compose.foundation.isSystemInDarkTheme()

    @JvmStatic
    suspend fun l(scope: M_2, block: suspend K_2.() -> Unit) {
        while (currentCoroutineContext().isActive) {
            scope.eventScope.block()
        }
    }
}
