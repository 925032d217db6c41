// Stands in for the renamed Compose content padding: the served PaddingValues, built from dp values.
package layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

typealias ContentPadding = PaddingValues

fun FixedContentPadding(start: Float, top: Float, end: Float, bottom: Float): ContentPadding =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
