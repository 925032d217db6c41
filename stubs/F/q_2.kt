// Stand-in for the obfuscated Compose Box measure-policy helper: e and f give the served Box
// measure policy for an alignment.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package F

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object q_2 {
    /** The served Box measure policy for an alignment (e, outside a composition). */
    @JvmStatic
    fun e(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic
    fun f(alignment: Alignment, propagateMinConstraints: Boolean, composer: Any?, changed: Int): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
