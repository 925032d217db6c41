/*
 * Renders the list item at a given index inside a lazy list scope. It derives the item's enabled
 * and selected flags from the outer enabled and loading flags, and adds semantics plus a test tag
 * taken from the item type's name. It also adds a spring placement animation and passes everything
 * to z_2.l.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.badge

import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateItemElement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import io.ktor.utils.io.z_2
import state.ItemState

class LazyItemContent(
    val items: List<ItemState>,
    val enabled: Boolean,
    val loading: Boolean,
    val selectedItem: ItemState?,
    val weight: Float,
    val onFirst: () -> Unit,
    val onSecond: (Any) -> Unit,
    val onThird: (Any) -> Unit,
    val onFourth: (Any) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]
        // An item is enabled only when the outer flag is true. While loading, it also needs
        // isEnabledWhileProcessing().
        val itemEnabled = enabled && (!loading || item.isEnabledWhileProcessing())
        // Selection is hidden while loading: if item equals selectedItem and loading is true,
        // isSelected is false.
        val isSelected = item == selectedItem && !loading
        val modifier = Modifier
            .semantics(false, HttpMethod.semantics)
            .testTag(item.type().name)
        z.N0_2.a
        // The spring settles once it is within one pixel on each axis.
        val threshold = IntOffset(1, 1)
        // Animate placement changes of the item.
        val placementSpec = spring(stiffness = 400.0f, visibilityThreshold = threshold)
        val animatedModifier = modifier.then(LazyLayoutAnimateItemElement(null, placementSpec, null))
        z_2.l(
            item,
            weight,
            itemEnabled,
            loading,
            isSelected,
            onFirst,
            onSecond,
            onThird,
            onFourth,
            animatedModifier
        )
    }
}
