@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for the renamed Compose runtime helpers of lowered composables: the node updater's set
// (applies block to the current node when inserting or when value changed) and the $changed-flags update.
package app.runtime

import androidx.compose.runtime.Composer

object RuntimeHelpers {
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }

    @JvmStatic
    fun <T, V> setNodeValue(composer: Composer, value: V, block: T.(V) -> Unit) = set(composer, value, block)

    @JvmStatic
    fun changedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
