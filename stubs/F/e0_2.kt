// Stand-in for the obfuscated Compose rowMeasurePolicy: a gives the served Row measure policy
// for an arrangement and a vertical alignment.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package F

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object e0_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Any?, changed: Int): MeasurePolicy =
        RowMeasurePolicy(arrangement, alignment)
}
