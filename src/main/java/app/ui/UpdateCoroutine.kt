/*
 * Suspends while the sizer runs its animation for a scroll scope, after first pointing the sizer
 * at the host's current offset. `create` copies the captured values into a fresh instance and
 * stores the scope. `invoke` then starts that instance with a successful Unit. State 0 sets the
 * target, builds the block and the kind 0 `TaskLambda` frame callback, and calls `animate`. State
 * 1 only rethrows a failed resumption or returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.ui

import app.callbacks.ActionLambda
import app.coroutines.ActiveJob
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Suspend body that points the sizer at the host's current offset and then runs its animation.
 */
class UpdateCoroutine(
    @JvmField val s: Sizer,
    @JvmField val n: PanelHost,
    @JvmField val cfg: Measure,
    @JvmField val job: ActiveJob,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Is 0 before the first run and 1 once animate has been called. Any other value means
     * resumption without invocation.
     */
    @JvmField var label: Int = 0
    @JvmField var scope: Any? = null

    /**
     * Each invocation gets its own instance, so concurrent runs do not share a label or a scope.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = UpdateCoroutine(s, n, cfg, job, completion as Continuation<Any?>)
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ScrollScope, p2 as Continuation<*>) as UpdateCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resumption after the animation, a failed result is rethrown here instead of being
            // swallowed.
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val scrollScope = scope as ScrollScope
            val measure = cfg
            val host = n
            val offset = PanelHost.computeOffset(host, measure)
            val sizer = s
            sizer.targetValue = offset
            val block = ActionLambda(host, job, scrollScope, 2)
            val onFrame = TaskLambda(host, sizer, measure, 0)
            // The label is set before the call, so a resumption after suspension lands in the
            // state 1 branch.
            label = 1
            if (sizer.animate(block, onFrame, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
