/*
 * Holds a Long and forwards it to p_2.f as a (Composer, Int) callback.
 */
package app.events.ui2

import androidx.compose.runtime.Composer
import io.ktor.utils.io.internal.p_2
import Y.d_2

/**
 * Composable lambda that invokes a Long-typed composable function.
 */
class LongComposableLambda(
    private val changedFlags: Int,
    private val value: Long
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Stored changedFlags with the low bit set replaces the passed changed argument.
        val updatedChanged = d_2.I(changedFlags or 1)
        p_2.f(value, composer, updatedChanged)
    }
}
