// Stand-in for an obfuscated Compose node updater step: o stores value as remembered and applies
// block with it to the current node (used for the compound key hash).
package pc

import androidx.compose.runtime.Composer

object f_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun o(value: Int, composer: Any, applied: Int, block: Function2<*, Int, Unit>) {
        val c = composer as Composer
        c.updateRememberedValue(value)
        c.apply(applied, block as Any?.(Int) -> Unit)
    }
}
