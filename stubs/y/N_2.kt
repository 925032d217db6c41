// Stand-in for the obfuscated rememberSplineBasedDecay: the served spline decay for the
// composition's density.
package y

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.splineBasedDecay
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalDensity

object N_2 {
    @JvmStatic
    fun a(composer: Any?): DecayAnimationSpec<Float> = splineBasedDecay((composer as Composer).consume(LocalDensity))
}
