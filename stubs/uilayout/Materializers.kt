// Stand-in for the renamed Compose modifier materializer: the served modifierMaterializerOf (as
// H0.Z_2.i gives it).
package uilayout

import androidx.compose.ui.Modifier

object Materializers {
    @JvmStatic fun materializerOf(modifier: Modifier): Any = H0.Z_2.i(modifier)
}
