/*
 * Suspends while the runner animates the error state's alpha toward 0.0 with a tween spec,
 * returning when the runner returns.
 */
package app.compose.widgets

import app.animation.AnimationRunner
import app.animation.AnimationSpecs

class AnimateAlphaIn(
    val state: ErrorState,
) {
    suspend fun invoke() {
        AnimationRunner.animate(
            state.alpha,
            0.0f,
            AnimationSpecs.tween(400.0f, 0.5f, 1),
            true,
            null,
            8,
        )
    }
}
