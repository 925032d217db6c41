/*
 * Captures one item's state, its weight, three Boolean flags, a click callback, three (Any)
 * callbacks and a modifier, and passes them all to z_2.l on composition.
 */
package app.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.ktor.utils.io.z_2
import state.ItemState

class ItemContentLambda(
    val item: ItemState,
    val weight: Float,
    val enabled: Boolean,
    val selected: Boolean,
    val expanded: Boolean,
    val onClick: () -> Unit,
    val onFirst: (Any) -> Unit,
    val onSecond: (Any) -> Unit,
    val onThird: (Any) -> Unit,
    val modifier: Modifier,
    val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so swapping two Boolean fields would still compile
        // but change their meaning.
        z_2.l(
            item,
            weight,
            enabled,
            selected,
            expanded,
            onClick,
            onFirst,
            onSecond,
            onThird,
            modifier
        )
    }
}
