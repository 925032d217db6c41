// Stands in for the renamed Compose Color helpers that Java callers reach on a packed color value:
// equality and the Color(...) text form.
package color

import androidx.compose.ui.graphics.Color

object AlphaColorFactory {
    @JvmStatic
    fun isEqual(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun format(value: Long): String = Color(value.toULong()).toString()
}
