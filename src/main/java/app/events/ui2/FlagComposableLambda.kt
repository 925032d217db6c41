package app.events.ui2

import androidx.compose.runtime.Composer
import io.ktor.utils.io.internal.p_2
import Y.d_2

/**
 * Composable lambda that forwards a Boolean flag to a composable function.
 */
class FlagComposableLambda(
    private val changedFlags: Int,
    private val extraFlags: Int,
    private val flag: Boolean
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The caller's changed argument is ignored; bit 0 of the stored flags is forced on.
        val updatedChanged = d_2.I(changedFlags or 1)
        // extraFlags is passed through unchanged.
        p_2.c(flag, composer, updatedChanged, extraFlags)
    }
}
