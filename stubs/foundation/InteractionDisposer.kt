// Stands in for a renamed Compose dispose block: on dispose, a press still held in the state is
// cancelled on the interaction source and the state cleared.
package foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectResult
import runtime.MutableValue

class InteractionDisposer(private val kind: Int, private val state: MutableValue, private val source: Any?) : DisposableEffectResult {
    override fun dispose() {
        val press = state.value as? PressInteraction.Press ?: return
        (source as? MutableInteractionSource)?.tryEmit(PressInteraction.Cancel(press))
        state.value = null
    }
}
