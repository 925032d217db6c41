// Stand-in for an obfuscated Compose node updater step: o stores value as remembered and applies
// block with it to the current node (used for the compound key hash); f closes a layout's groups
// and its restart group.
package pc

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

object f_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun o(value: Int, composer: Any, applied: Int, block: Function2<*, Int, Unit>) {
        val c = composer as Composer
        c.updateRememberedValue(value)
        c.apply(applied, block as Any?.(Int) -> Unit)
    }

    /** Closes four groups (each a node when its flag is set), then the restart group, giving its scope. */
    @JvmStatic
    fun f(composer: Any, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean): ScopeUpdateScope? {
        val c = composer as Composer
        for (isNode in booleanArrayOf(first, second, third, fourth)) if (isNode) c.endNode() else c.endReplaceableGroup()
        return c.endRestartGroup()
    }
}
