/*
 * Adapts stored label and content into a (Composer, Int) callback that calls D_2.a or D_2.c.
 */
package app.events.ui2

import androidx.compose.runtime.Composer
import app.persistentmap.b_2
import io.ktor.utils.io.D_2
import Y.d_2

/**
 * Composable lambda wrapper bridging two-parameter composable functions.
 */
class ComposableWrapper(
    private val label: String,
    private val content: b_2,
    private val changedFlags: Int,
    private val mode: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Ignores the passed changed value and uses the stored changedFlags with its low bit set
        // instead.
        val updatedChanged = d_2.I(changedFlags or 1)
        // Mode 0 picks D_2.a; every other value picks D_2.c.
        when (mode) {
            0 -> D_2.a(label, content, composer, updatedChanged)
            else -> D_2.c(label, content, composer, updatedChanged)
        }
    }
}
