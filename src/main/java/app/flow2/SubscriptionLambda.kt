package app.flow2

import Y.b0_2
import Y.p0_2
import wd.M_2

// Runs the emitter with a p0_2 scope built from the state and the coroutine's context.
class SubscriptionLambda(
    private val stateEmitter: FlowEmitterLambda,
    private val disposable: b0_2<Any?>,
) : suspend (M_2) -> Unit {

    override suspend fun invoke(scope: M_2) {
        // The emitter runs in a new p0_2 that combines the captured disposable with scope.a().
        val subscriptionScope = p0_2(disposable, scope.a(), 1)
        stateEmitter(subscriptionScope)
    }
}
