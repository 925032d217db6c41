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
