// Stands in for the renamed Compose Animatable.animateTo in its lowered form (the animatable first,
// then target, spec, a flag, the per-frame block and the defaults mask).
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

object AnimationRunner {
    @JvmStatic
    suspend fun animate(
        animatable: Animatable<Float, AnimationVector1D>,
        targetValue: Float,
        spec: AnimationSpec<Float>,
        flag: Boolean,
        block: (Animatable<Float, AnimationVector1D>.() -> Unit)?,
        mask: Int,
    ) {
        animatable.animateTo(targetValue, spec, block = block ?: {})
    }
}
