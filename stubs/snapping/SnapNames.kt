// Stands in for renamed Compose snapping internals: where an item snaps (the start by default),
// what a pager snaps by and the snap fling built from them.
package snapping

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import app.torvevik.ui.PageState
import pager.PageSnapDistance
import pager.PageSnapProvider

open class SnapAlign {
    companion object {
        val defaultAlign = SnapAlign()
    }
}

class SnapLayoutProvider(val state: PageState, val snapProvider: PageSnapProvider, val distance: PageSnapDistance)

class SnapFling(
    val provider: SnapLayoutProvider,
    val decaySpec: DecayAnimationSpec<Float>,
    val snapSpec: AnimationSpec<Float>,
)
