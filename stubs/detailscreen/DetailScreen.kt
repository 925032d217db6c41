// Stands in for a renamed detail screen whose content is drawn in lowered form (changed flags,
// composer); a renderer stand-in that draws nothing.
package detailscreen

import androidx.compose.runtime.Composer

open class DetailScreen {
    open fun ScreenContent(changed: Int, composer: Composer?) {}
}
