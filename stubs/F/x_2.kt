// Stand-in for the obfuscated Compose columnMeasurePolicy: a gives the served Column measure
// policy for an arrangement and a horizontal alignment.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package F

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object x_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Any?, changed: Int): MeasurePolicy =
        ColumnMeasurePolicy(arrangement, alignment)
}
