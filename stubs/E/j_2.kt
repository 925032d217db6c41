// Stand-in for the obfuscated Compose MutableInteractionSource implementation (b is tryEmit).
package E

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource

class j_2 : MutableInteractionSource by MutableInteractionSource() {
    fun b(interaction: Interaction): Boolean = tryEmit(interaction)
}
