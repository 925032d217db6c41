// Stand-in for the obfuscated Stripe sheet theme helper: i gives the theme colors (packed ARGB
// longs a, d, e, h), here the defaults.
package Qb

import androidx.compose.ui.graphics.Color

object l {
    class Colors(
        @JvmField val a: Long = Color.White.value.toLong(),
        @JvmField val d: Long = Color.Black.value.toLong(),
        @JvmField val e: Long = Color.Gray.value.toLong(),
        @JvmField val h: Long = Color.LightGray.value.toLong(),
    )

    @JvmStatic fun i(composer: Any? = null): Colors = Colors()
}
