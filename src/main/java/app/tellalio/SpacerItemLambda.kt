/*
 * Lazy-list items that space out the picker list. There is a decoration with 8dp horizontal
 * padding at the top, a 24dp gap in the middle and an 8dp gap at the bottom.
 */
package app.tellalio

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ListItemDecoration

internal object SpacerItemLambda {
  val TOP_SPACER: @Composable LazyItemScope.() -> Unit = {
    ListItemDecoration(Modifier.padding(horizontal = 8.dp))
  }

  val MIDDLE_SPACER: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
  }

  val BOTTOM_SPACER: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
  }
}
