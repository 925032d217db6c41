// Stand-in for the obfuscated Stripe sheet theme helper: i gives the theme colors (packed ARGB
// longs a, d, e, h), here the defaults; for a button style, c its background, h its text and e its
// border color (ARGB ints), g its text style; d a section card's border for its selected state;
// b dp in pixels of a context, l whether a context is in night mode.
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

    @JvmStatic fun c(style: g_2, context: android.content.Context): Int = android.graphics.Color.BLACK

    @JvmStatic fun h(style: g_2, context: android.content.Context): Int = android.graphics.Color.WHITE

    @JvmStatic fun e(style: g_2, context: android.content.Context): Int = android.graphics.Color.TRANSPARENT

    @JvmStatic fun b(context: android.content.Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun l(context: android.content.Context): Boolean =
        (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES

    @JvmStatic fun g(style: g_2, composer: Any?): androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle.Default

    @JvmStatic
    fun d(selected: Boolean, composer: Any?, changed: Int): androidx.compose.foundation.BorderStroke =
        androidx.compose.foundation.BorderStroke(
            androidx.compose.ui.unit.Dp(if (selected) 1.5f else 1f),
            if (selected) Color.Black else Color.LightGray,
        )
}
