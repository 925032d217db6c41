/*
 * Keeps the DrawResult recorded for the current draw pass and forwards density and font scale to
 * the DrawScopeSource set as delegate, which DrawNode sets to itself on construction, while
 * createDrawResult wraps a block and stores it as that result.
 */
package app.ui.callbacks

import metrics.Density
import node.FrameScope
import results.DrawResult

class DrawDelegate : Density {
    @JvmField
    var result: DrawResult? = null

    @JvmField
    var delegate: DrawScopeSource = NoOpDrawScope

    override fun getDensity(): Float {
        return this.delegate
            .getDensityScope()
            .getDensity()
    }

    override fun getFontScale(): Float {
        return this.delegate
            .getDensityScope()
            .getFontScale()
    }

    fun createDrawResult(
        block: (FrameScope) -> Unit,
    ): DrawResult {
        val drawResult = DrawResult()
        drawResult.block = block
        result = drawResult
        return drawResult
    }

}
