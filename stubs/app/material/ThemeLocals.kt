// Stands in for renamed Compose Material theme pieces (handed on to the served Typography and
// Shapes): the typography, the shapes, and the composition
// locals that carry them (the served ones, internal to Material, reached by their getters).
package app.material

import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

typealias TypographySpec = Typography

typealias ShapesSpec = Shapes

@Suppress("UNCHECKED_CAST")
private fun <T> materialLocal(owner: String, getter: String): ProvidableCompositionLocal<T> =
    Class.forName(owner).getMethod(getter).invoke(null) as ProvidableCompositionLocal<T>

object TypographyLocals {
    @JvmField val LOCAL_TYPOGRAPHY: ProvidableCompositionLocal<Typography> =
        materialLocal("androidx.compose.material.TypographyKt", "getLocalTypography")
}

object ShapesLocals {
    @JvmField val LOCAL_SHAPES: ProvidableCompositionLocal<Shapes> =
        materialLocal("androidx.compose.material.ShapesKt", "getLocalShapes")
}
