// Stand-in for the content of Stripe's themed surface: a plain clickable box.
package app.surface

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ThemedSurfaceContent(onClick: () -> Unit, enabled: Boolean) {
    Box(Modifier.clickable(enabled = enabled, onClick = onClick))
}
