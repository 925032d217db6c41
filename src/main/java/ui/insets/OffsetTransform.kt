/*
 * Returns a new AlphaColorFactory by blending UnsetMarker.scrimColor with the input's value, with
 * the scrim passed first.
 */
package ui.insets

import graphics.AlphaColorFactory
import graphics.ColorFilterUtils

object OffsetTransform : Function1<AlphaColorFactory, AlphaColorFactory> {
    override fun invoke(color: AlphaColorFactory): AlphaColorFactory {
        val value = color.value
        val blended = ColorFilterUtils.blend(UnsetMarker.scrimColor, value)
        return AlphaColorFactory(blended)
    }
}
