// Stand-in for the obfuscated Compose foundation padding modifiers: j = padding(all),
// l = padding(horizontal, vertical) with the default-argument mask.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    @JvmStatic fun j(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun l(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp, vertical = if (mask and 2 != 0) 0.dp else vertical.dp)

    @JvmStatic
    fun l(modifier: Modifier, horizontal: Int, vertical: Float, mask: Int): Modifier = l(modifier, horizontal.toFloat(), vertical, mask)
}
