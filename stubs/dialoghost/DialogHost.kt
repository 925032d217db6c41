// Stands in for the renamed Compose dialog window: the served Dialog.
package dialoghost

import androidx.compose.runtime.Composable
import dialog.DialogOptions

object DialogHost {
    @Composable
    fun Dialog(onDismissRequest: () -> Unit, properties: DialogOptions, content: @Composable () -> Unit) =
        androidx.compose.ui.window.Dialog(onDismissRequest, properties, content)
}
