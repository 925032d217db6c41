// Stand-in for the obfuscated Compose foundation size modifiers: b = fillMaxHeight(fraction),
// c = fillMaxSize(fraction) (the field c: fillMaxSize()), d = fillMaxWidth(fraction), e = height, f = heightIn(min, max; NaN unspecified), k = size, n = width (dp).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    /** The whole-size fill modifier (fillMaxSize()). */
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)
    @JvmStatic fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)
    @JvmStatic fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    @JvmStatic fun e(modifier: Modifier, height: Int): Modifier = modifier.height(height.dp)
    @JvmStatic fun f(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)
    @JvmStatic fun k(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    @JvmStatic fun k(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)
    @JvmStatic fun n(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    @JvmStatic fun n(modifier: Modifier, width: Int): Modifier = modifier.width(width.dp)
}
