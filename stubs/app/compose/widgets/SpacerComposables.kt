// Stands in for a renamed spacer composable in lowered form (composer, modifier); it lays out nothing.
package app.compose.widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object SpacerComposables {
    @JvmStatic fun spacer(composer: Composer?, modifier: Modifier) {}
}
