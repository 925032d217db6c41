// Stands in for the renamed lowered content call of the served ComposeView (changed flags,
// composer): it hands on to ComposeView.Content.
package app.compose.widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView

fun ComposeView.a(changed: Int, composer: Composer?) = Content(composer!!, changed)
