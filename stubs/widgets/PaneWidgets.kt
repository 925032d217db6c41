// Stands in for a renamed pane's heading and footer composables; renderers that draw nothing.
package widgets

import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER")
object PaneWidgets {
    @JvmStatic
    fun heading(heading: Any?, composer: Composer, changed: Int) {}

    @JvmStatic
    fun footer(actions: Any?, enabled: Boolean, inProgress: Boolean, composer: Composer, changed: Int) {}
}
