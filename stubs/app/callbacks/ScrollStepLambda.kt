// Stands in for Compose foundation's bring-into-view scroll step (kind 2): each animation frame
// scrolls the scope by the frame's delta and cancels the animation's job when the scroll was not
// fully consumed.
package app.callbacks

import app.ui.PanelHost
import kotlin.math.abs
import kotlinx.coroutines.Job
import androidx.compose.foundation.gestures.ScrollScope

class ActionLambda(
    @JvmField val host: PanelHost,
    @JvmField val job: Job,
    @JvmField val scope: ScrollScope,
    @JvmField val kind: Int,
) : (Float) -> Unit {
    override fun invoke(delta: Float) {
        val consumed = scope.scrollBy(delta)
        if (abs(consumed) < abs(delta)) job.cancel()
    }
}
