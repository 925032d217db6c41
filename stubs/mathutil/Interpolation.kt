// Stands in for the renamed Compose linear interpolation: handed on to androidx.compose.ui.util.lerp.
package mathutil

object Interpolation {
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float = androidx.compose.ui.util.lerp(start, stop, fraction)
}
