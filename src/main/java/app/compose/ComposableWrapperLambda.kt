/*
 * Wraps a call to ComposeJsonUtils.AnimatedContentPanel as a (Composer, Int) -> Unit function. It
 * captures the panel's arguments so that the panel can be run later with whatever Composer is
 * supplied.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.runtime.ComposeFlags
import app.utils.ComposeJsonUtils

class ComposableWrapperLambda(
    private val state: B.o_2,
    private val onAction: () -> Unit,
    private val modifier: Modifier,
    private val style: M.h0_2,
    private val changed: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            // The lowest bit is set with "changed or 1" before ComposeFlags.updateChangedFlags,
            // and the result is passed as the panel's changed flags. The flags argument given to
            // invoke is not used.
            0 -> ComposeJsonUtils.AnimatedContentPanel(state, onAction, modifier, style, composer, ComposeFlags.updateChangedFlags(changed or 1))
            else -> ComposeJsonUtils.AnimatedContentPanel(state, onAction, modifier, style, composer, ComposeFlags.updateChangedFlags(changed or 1))
        }
    }
}
