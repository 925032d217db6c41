// Stands in for the renamed Compose rounded corner shape factory.
package app.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object Shapes {
    /** Every corner rounded by [radius] dp. */
    @JvmStatic
    fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /** Every corner rounded by [radius] dp (the organization page's picture background). */
    @JvmStatic
    fun getShape(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
