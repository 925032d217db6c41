// Stand-ins for renamed Compose row layout helpers: the served Arrangement.Start and spacedBy, and
// the served row measure policy (as F.e0_2 gives it).
package rowlayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp

object Arrangements {
    @JvmField val rowArrangement: Arrangement.Horizontal = Arrangement.Start

    @JvmStatic fun spacedBy(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)
}

object RowPolicies {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Any?, changed: Int): MeasurePolicy =
        F.e0_2.a(arrangement, alignment, composer, changed)
}
