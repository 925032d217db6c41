// Stands in for a renamed home screen whose content is drawn in lowered form (changed flags,
// composer); a renderer stand-in that draws nothing.
package homescreen

import androidx.compose.runtime.Composer

open class HomeScreen {
    open fun ScreenContent(changed: Int, composer: Composer?) {}
}
