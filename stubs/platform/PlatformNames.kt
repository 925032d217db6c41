// Stands in for renamed Compose platform pieces: the density and layout direction in effect (this
// build has no Compose compiler, so they give the defaults: density 1, left to right) and the view
// configuration's touch slop.
package platform

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** A platform value in effect. */
class PlatformLocal<T>(val current: T)

object PlatformLocals {
    val localDensity = PlatformLocal(Density(1f))
    val localLayoutDirection = PlatformLocal(LayoutDirection.Ltr)
}

interface TouchConfiguration {
    /** Distance in pixels a touch may move before it counts as a drag. */
    fun touchSlop(): Float
}
