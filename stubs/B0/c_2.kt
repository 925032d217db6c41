// Stand-in for an obfuscated Stripe form-section composable (G: enabled, element, hidden
// identifiers, last text-field identifier, composer, changed): a renderer stand-in that draws
// nothing.
package B0

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.StateFlow

object c_2 {
    @JvmStatic
    fun G(enabled: Boolean, element: Any?, hiddenIdentifiers: Set<Any?>, lastTextFieldIdentifier: Any?, composer: Any?, changed: Int) {}

    /** The flow's current value as state (b0, collectAsState without collecting). */
    @JvmStatic fun <T> b0(flow: StateFlow<T>, composer: Any?): State<T> = mutableStateOf(flow.value)
}
