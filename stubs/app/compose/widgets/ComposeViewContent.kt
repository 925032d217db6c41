// Stands in for the served ComposeView's content in its lowered form (changed flags, composer), as
// a restarted group calls it; a renderer stand-in that draws nothing.
package app.compose.widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView

fun ComposeView.a(changed: Int, composer: Composer?) {}
