package R

import animation.Animator
import animation.MotionSpec
import kotlin.jvm.functions.Function0
import tasks.TaskScope

class AnimateThenInvokeLambda(
    private val animatable: Animator,
    private val visible: Boolean,
    private val animationSpec: MotionSpec,
    private val onEnd: Function0<Unit>
) : suspend (TaskScope) -> Unit {
    /**
     * onEnd runs only after animateTo returns. If the animation throws, onEnd is not called.
     */
    override suspend fun invoke(scope: TaskScope) {
        // 1. Target value is 1f if visible, 0f if hidden
        val target = if (visible) 1.0f else 0.0f

        // 2. Run the animation
        animatable.animateTo(target, animationSpec)

        // 3. Invoke the completion callback
        onEnd.invoke()
    }
}
