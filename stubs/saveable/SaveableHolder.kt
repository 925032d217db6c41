// Stands in for a renamed holder that provides saved state to content under a key.
package saveable

import androidx.compose.runtime.Composer

interface SaveableHolder {
    fun provide(key: Any?, content: composables.ComposableBlock, composer: Composer, changed: Int)
}
