// Stand-in for the obfuscated Compose rounded-corner shape factory: a gives the served shape for
// a corner radius in dp.
package L

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object g_2 {
    @JvmStatic fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
