// Stands in for the renamed Material checkbox pieces of the payment sheet's lowered cards: the
// checkbox colors it is given, the checkbox itself (a renderer stand-in that draws nothing), and
// the selectable modifier reached on DordeVikUtils (handed on to its selectableModifier).
package R

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.fragments.DordeVikUtils
import interaction.InteractionHandle

class CheckboxStyle

@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun CheckboxUi.checkbox(
    checked: Boolean, modifier: Modifier, enabled: Boolean, interaction: InteractionHandle, style: CheckboxStyle,
    composer: Composer, changed: Int,
) {}

@Suppress("UnusedReceiverParameter")
fun DordeVikUtils.Companion.selectable(
    modifier: Modifier, selected: Boolean, enabled: Boolean, onClick: kotlin.jvm.functions.Function0<Unit>,
): Modifier = DordeVikUtils.selectableModifier(modifier, selected, enabled) { onClick.invoke() }
