// Stand-in for the obfuscated Compose foundation padding modifiers (and a = PaddingValues(horizontal)): j = padding(all),
// l = padding(horizontal, vertical) with the default-argument mask, m = padding(start, top, end,
// bottom), i = padding(paddingValues), n = the same with the default-argument mask (a set bit leaves that side 0); f = height(IntrinsicSize by ordinal: 0 Min, 1 Max).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    /** i = padding(paddingValues). */
    @JvmStatic fun i(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    /** k = padding(all) in its default-argument form. */
    @JvmStatic fun k(modifier: Modifier, all: Float, mask: Int): Modifier = modifier.padding(all.dp)

    @JvmStatic fun f(modifier: Modifier, intrinsic: Int): Modifier = modifier.height(IntrinsicSize.entries[intrinsic])

    @JvmStatic
    fun m(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic fun j(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** a = PaddingValues(horizontal) with the vertical side left to its default (mask 2). */
    @JvmStatic fun a(mask: Int, horizontal: Float): PaddingValues =
        PaddingValues(horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp)

    @JvmStatic
    fun l(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp, vertical = if (mask and 2 != 0) 0.dp else vertical.dp)

    @JvmStatic
    fun l(modifier: Modifier, horizontal: Int, vertical: Float, mask: Int): Modifier = l(modifier, horizontal.toFloat(), vertical, mask)

    @JvmStatic
    fun n(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        (modifier ?: Modifier).padding(
            if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
            if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp,
        )
}
