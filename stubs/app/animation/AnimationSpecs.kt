// Stands in for the renamed Compose animation-spec factory in its lowered form.
package app.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring

object AnimationSpecs {
    /** A spring of the given stiffness and visibility threshold; mask bit 1 keeps the default damping ratio. */
    @JvmStatic
    fun tween(stiffness: Float, visibilityThreshold: Float, mask: Int): AnimationSpec<Float> =
        spring(stiffness = stiffness, visibilityThreshold = visibilityThreshold)
}
