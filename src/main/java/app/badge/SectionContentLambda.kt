/*
 * Captures a section's state, its weight, four Boolean flags, three callbacks and a modifier, and
 * passes them to z_2.i on each composition.
 */
package app.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.ktor.utils.io.z_2
import state.SectionState

class SectionContentLambda(
    val state: SectionState,
    val weight: Float,
    val enabled: Boolean,
    val expanded: Boolean,
    val loading: Boolean,
    val visible: Boolean,
    val onFirst: (Any) -> Unit,
    val onSecond: (Any) -> Unit,
    val onThird: (Any) -> Unit,
    val modifier: Modifier,
    val changedFlags: Int,
    val kind: Int
) {
    @Composable
    operator fun invoke() {
        // The four Booleans are passed by position, so reordering the enabled, expanded, loading
        // or visible fields would still compile but change their meaning.
        z_2.i(
            state,
            weight,
            enabled,
            expanded,
            loading,
            visible,
            onFirst,
            onSecond,
            onThird,
            modifier
        )
    }
}
