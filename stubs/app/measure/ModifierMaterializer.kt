// Stands in for the renamed Compose modifier materializer (the served modifierMaterializerOf).
package app.measure

import androidx.compose.ui.Modifier

object ModifierMaterializer {
    @JvmStatic
    fun materialize(modifier: Modifier): Any = H0.Z_2.i(modifier)
}
