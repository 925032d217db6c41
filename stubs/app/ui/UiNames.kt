// Stands in for renamed Compose ui names under app.ui: the empty modifier and the start alignment.
package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ModifierRoot {
    @JvmField val INSTANCE: Modifier = Modifier
}

object Alignments {
    @JvmField val start: Alignment.Horizontal = Alignment.Start
}

/** A launch view model's block handed a session response (kind tells the call site): keeps it. */
class UiAction(@JvmField val kind: Int, @JvmField val viewModel: app.launch.LaunchViewModel, @JvmField val data: Any?) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        viewModel.session.value = data
    }
}
