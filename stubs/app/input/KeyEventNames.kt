// Stands in for renamed Compose key-event pieces under app.input: the wrapped platform event and its
// type (Compose's values: 2 key down, 1 key up, 0 unknown).
package app.input

import android.view.KeyEvent

class KeyEventWrapper(@JvmField val nativeEvent: KeyEvent)

object KeyEvents {
    @JvmStatic
    fun typeOf(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}
