// Stands in for a renamed payment-sheet composable reached in its lowered form (two flags, its
// click action, composer, flags): a renderer stand-in that draws nothing.
package links

import androidx.compose.runtime.Composer

object UrlResolver {
    @JvmStatic
    fun Content(first: Boolean, second: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {}
}
