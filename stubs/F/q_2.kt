// Stand-in for the obfuscated Compose Box measure-policy helper: f gives the served Box measure
// policy for an alignment.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package F

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object q_2 {
    @JvmStatic
    fun f(alignment: Alignment, propagateMinConstraints: Boolean, composer: Any?, changed: Int): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
