/*
 * Exposes a Round value and alpha as a BrushSpec, with AlphaColorFactory.DEFAULT as the default
 * brush size.
 */
package brush

import r0.AlphaColorFactory
import r0.Round

internal data class BrushStyle(
    val value: Round,
    override val alpha: Float
) : BrushSpec {
    override val brush: Round
        get() = value

    override val defaultBrushSize: Long
        get() = AlphaColorFactory.DEFAULT
}
