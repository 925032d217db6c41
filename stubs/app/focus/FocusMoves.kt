// Stands in for renamed Compose focus pieces under app.focus: a focus direction (Compose's values:
// 1 next, 2 previous, 3 left, 4 right, 5 up, 6 down, 7 enter, 8 exit), its platform direction and a
// focus request on a view.
package app.focus

import android.graphics.Rect
import android.view.View

class FocusMove(@JvmField val value: Int) {
    companion object {
        @JvmStatic
        fun matches(a: Int, b: Int): Boolean = a == b
    }
}

object FocusUtils {
    @JvmStatic
    fun toViewDirection(direction: Int): Int? = when (direction) {
        1 -> View.FOCUS_FORWARD
        2 -> View.FOCUS_BACKWARD
        3 -> View.FOCUS_LEFT
        4 -> View.FOCUS_RIGHT
        5 -> View.FOCUS_UP
        6 -> View.FOCUS_DOWN
        else -> null
    }

    @JvmStatic
    fun requestFocus(view: View, direction: Int, rect: Rect?): Boolean = view.requestFocus(direction, rect)
}
