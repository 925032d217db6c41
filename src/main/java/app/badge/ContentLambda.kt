/*
 * Holds a state flow, an enabled flag, an index and flags, and passes those four to z_2.b on each
 * composition.
 */
package app.badge

import androidx.compose.runtime.Composable
import io.ktor.utils.io.z_2
import kotlinx.coroutines.flow.MutableStateFlow

class ContentLambda(
    val state: MutableStateFlow<*>,
    val enabled: Boolean,
    val index: Int,
    val flags: Int,
    val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        z_2.b(state, enabled, index, flags)
    }
}
