// Stands in for renamed Compose layout helpers: the modifier materializer (as H0.Z_2.i gives it)
// and a subcompose layout with its state (a renderer that draws nothing).
package measure

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object LayoutSupport {
    @JvmStatic
    fun materializer(modifier: Modifier): Any = H0.Z_2.i(modifier)

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun measuredLayout(state: LayoutState, modifier: Modifier, measurePolicy: Function2<*, *, *>, composer: Composer, changed: Int) {}
}
