// Stands in for Compose text's key mapping (internal in the served library): a key event to a
// command code (0 for none), the common mapping others fall back to, and the keys they test, as
// the served Key's packed values.
package text

import android.view.KeyEvent
import androidx.compose.ui.input.key.Key

interface KeyMapping {
    fun map(event: KeyEvent): Int
}

interface CommonKeyMapping : KeyMapping

object MappedKeys {
    @JvmField val DirectionLeft = Key.DirectionLeft.keyCode
    @JvmField val DirectionRight = Key.DirectionRight.keyCode
    @JvmField val DirectionUp = Key.DirectionUp.keyCode
    @JvmField val DirectionDown = Key.DirectionDown.keyCode
    @JvmField val H = Key.H.keyCode
    @JvmField val Delete = Key.Delete.keyCode
    @JvmField val Backspace = Key.Backspace.keyCode
    @JvmField val Backslash = Key.Backslash.keyCode
    @JvmField val MoveHome = Key.MoveHome.keyCode
    @JvmField val MoveEnd = Key.MoveEnd.keyCode
}
