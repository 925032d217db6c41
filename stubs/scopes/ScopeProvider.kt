// Stands in for a renamed provider that runs content in its scope for a value.
package scopes

import androidx.compose.runtime.Composer

interface ScopeProvider {
    fun provide(value: Any?, content: composables.ComposableBlock, composer: Composer, changed: Int)
}
