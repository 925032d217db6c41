// Stands in for renamed row text composables: a label with its value and a row with an action;
// renderers that draw nothing.
package rows

import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER")
object RowTexts {
    @JvmStatic
    fun labelPair(label: String, value: String, enabled: Boolean, composer: Composer, changed: Int) {}

    @JvmStatic
    fun actionRow(action: banking.RowAction, label: String, onClick: Function0<*>, composer: Composer, changed: Int) {}
}
