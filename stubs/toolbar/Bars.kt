// Stands in for renamed top and bottom bars whose content is drawn in lowered form (changed flags,
// composer); renderer stand-ins that draw nothing.
package toolbar

import androidx.compose.runtime.Composer

open class TopBar {
    open fun content(changed: Int, composer: Composer?) {}
}

open class BottomBar {
    open fun content(changed: Int, composer: Composer?) {}
}
