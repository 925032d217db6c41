// Stand-in for an obfuscated Stripe form-section composable (G: enabled, element, hidden
// identifiers, last text-field identifier, composer, changed): a renderer stand-in that draws
// nothing; b0 collects a state flow; l0 and i0 read a key event's type and key.
package B0

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.collectAsState

object c_2 {
    /** A key event's Compose type: 2 down, 1 up, 0 unknown. */
    @JvmStatic fun l0(event: android.view.KeyEvent): Int = when (event.action) {
        android.view.KeyEvent.ACTION_DOWN -> 2
        android.view.KeyEvent.ACTION_UP -> 1
        else -> 0
    }

    /** A key event's Compose key (the native key code in the high 32 bits). */
    @JvmStatic fun i0(event: android.view.KeyEvent): Long = event.keyCode.toLong() shl 32

    /** A state flow collected as Compose state (the served collectAsState). */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun b0(flow: kotlinx.coroutines.flow.StateFlow<Any?>): androidx.compose.runtime.State<Any?> =
        flow.collectAsState()

    @JvmStatic
    fun G(enabled: Boolean, element: Any?, hiddenIdentifiers: Set<Any?>, lastTextFieldIdentifier: Any?, composer: Any?, changed: Int) {}

    /** The flow's current value as state (b0, collectAsState without collecting). */
    @JvmStatic fun <T> b0(flow: StateFlow<T>, composer: Any?): State<T> = mutableStateOf(flow.value)
}
