/*
 * Wraps a GroupSection call as a two-argument composable lambda that forwards its captured values
 * and flags together with the composer.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import groups.GroupSection
import kotlin.jvm.internal.Lambda

class DropDownLambda(
    val expanded: Boolean,
    val controller: GroupController,
    val keys: Set<*>,
    val onDismiss: DismissHandler,
    val index: Int,
    val count: Int,
    val flags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags get their lowest bit set before updateChangedFlags processes them.
        GroupSection(expanded, controller, keys, onDismiss, index, count, composer, updateChangedFlags(flags or 1))
    }
}
