// Stands in for the renamed Compose node updater step that sets a node's composite key hash.
package app.compat

import androidx.compose.runtime.Composer

object KeyHashes {
    /** Remembers [hash] in the composer and applies [value] to the current node through [setter]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<Any?, Any?, Unit>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Any?.(Int) -> Unit)
    }
}
