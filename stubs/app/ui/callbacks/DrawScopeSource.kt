// Stands in for the renamed Compose source of a draw cache's parameters (its density, packed size and
// layout direction), and the empty source used before a draw node is attached: density 1, font
// scale 1, an unspecified size, left to right.
package app.ui.callbacks

import metrics.Density

interface DrawScopeSource {
    fun getDensityScope(): Density

    fun getSize(): Long

    fun getLayoutDirection(): metrics.LayoutDirection
}

object NoOpDrawScope : DrawScopeSource {
    private val unitDensity = object : Density {
        override fun getDensity(): Float = 1f

        override fun getFontScale(): Float = 1f
    }

    override fun getDensityScope(): Density = unitDensity

    /** Compose's unspecified size: both halves NaN. */
    override fun getSize(): Long {
        val nan = Float.NaN.toRawBits().toLong() and 0xffffffffL
        return (nan shl 32) or nan
    }

    override fun getLayoutDirection(): metrics.LayoutDirection = metrics.LayoutDirection.Ltr
}
