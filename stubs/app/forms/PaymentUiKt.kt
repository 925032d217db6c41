// Stands in for a renamed option picker composable; a renderer that draws nothing.
package app.forms

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("UNUSED_PARAMETER")
object PaymentUiKt {
    @JvmStatic
    fun OptionPicker(
        label: String, option: app.picker.PickerOption, enabled: Boolean, onSelect: Function1<*, *>, options: List<*>,
        modifier: Modifier, composer: Composer, changed: Int,
    ) {}
}
