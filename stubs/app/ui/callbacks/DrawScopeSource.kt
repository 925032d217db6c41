// Stands in for the renamed Compose source of a draw cache's parameters (its density), and the empty
// source used before a draw node is attached: density 1 and font scale 1.
package app.ui.callbacks

import metrics.Density

interface DrawScopeSource {
    fun getDensityScope(): Density
}

object NoOpDrawScope : DrawScopeSource {
    private val unitDensity = object : Density {
        override fun getDensity(): Float = 1f

        override fun getFontScale(): Float = 1f
    }

    override fun getDensityScope(): Density = unitDensity
}
