// Stands in for the list divider drawn between items of a lazy list.
package components

import androidx.compose.material.Divider
import androidx.compose.ui.Modifier

@androidx.compose.runtime.Composable
fun ListItemDecoration(modifier: Modifier) {
    Divider(modifier = modifier)
}
