// Stand-in for the obfuscated Material Shapes (a small, b medium, c large); W1_2.a is its
// composition local.
package R

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Shapes
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

class V1_2(
    @JvmField val a: CornerBasedShape = Shapes().small,
    @JvmField val b: CornerBasedShape = Shapes().medium,
    @JvmField val c: CornerBasedShape = Shapes().large,
)

object W1_2 {
    @JvmField val a: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { V1_2() }
}
