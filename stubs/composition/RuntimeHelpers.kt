@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for the renamed Compose runtime helpers of lowered composables: a snapshot state, the
// node updater's set and the $changed-flags update.
package composition

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf

object RuntimeHelpers {
    @JvmStatic
    fun stateOf(value: Any?, policy: SnapshotMutationPolicy<Any?>): StateCell = mutableStateOf(value, policy)

    @JvmStatic
    fun changedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** Applies block to the current node when inserting or when value changed. */
    @JvmStatic
    fun <T, V> applyNodeValue(composer: Composer, value: V, block: T.(V) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }
}
