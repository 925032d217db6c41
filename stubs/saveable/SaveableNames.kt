// Stands in for renamed Compose saveable-state holder internals: the registry (live holders and
// saved states by key), a holder's entry (it saves its state into a map) and the dispose result of
// a registration (it saves the entry's state and removes the holder).
package saveable

import androidx.compose.runtime.DisposableEffectResult

interface StateEntry {
    fun saveTo(states: MutableMap<Any?, Any?>)
}

interface Registry {
    val holders: MutableMap<Any?, StateEntry>
    val savedStates: MutableMap<Any?, Any?>
}

class RegistryRemover(
    @JvmField val entry: StateEntry,
    @JvmField val registry: Registry,
    @JvmField val key: Any?,
    @JvmField val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        entry.saveTo(registry.savedStates)
        registry.holders.remove(key)
    }
}
