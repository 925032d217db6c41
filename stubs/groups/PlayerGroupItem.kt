// Stands in for a renamed payment-sheet composable reached in its lowered form (its text, two
// flags, composer, flags): a renderer stand-in that draws nothing.
package groups

import androidx.compose.runtime.Composer

object PlayerGroupItem {
    @JvmStatic
    fun Item(text: String, first: Boolean, second: Boolean, composer: Composer, changed: Int) {}
}
