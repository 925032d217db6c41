// Stands in for a renamed lazy column composable in lowered form (modifier, list state, content
// padding, reverse layout, vertical arrangement, horizontal alignment, fling behaviour, user
// scroll enabled, content, composer, changed); a renderer stand-in that lays out nothing.
package app.compose.items

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.fields.FieldFocus
import app.compose.fields.FieldLayout
import app.compose.layout.ItemPlacement
import app.compose.scroll.ScrollConfig
import app.compose.widgets.ErrorState

@Suppress("UNUSED_PARAMETER")
fun SelectableItem(
    modifier: Modifier,
    state: ErrorState,
    contentPadding: FieldLayout,
    reverseLayout: Boolean,
    arrangement: FieldFocus,
    alignment: ItemPlacement,
    flingBehavior: ScrollConfig,
    userScrollEnabled: Boolean,
    content: (Any?) -> Unit,
    composer: Composer?,
    changed: Int,
) {}
