// Stands in for renamed Compose ui modifier pieces under app.modifier: the modifier and alignment
// types (handed on to Compose), the alignments the tree names and modifier materialization.
package app.modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

typealias UiModifier = Modifier
typealias AlignmentSpec = Alignment

object Alignments {
    @JvmField val START: Alignment.Horizontal = Alignment.Start
    @JvmField val TOP_START: Alignment = Alignment.TopStart
}

object ComposedModifiers {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
