package app.flow2

import Y.W0_2
import Y.p0_2
import zd.k0_2

// Collects the flow, forwarding each value through a W0_2 collector bound to the scope.
class FlowEmitterLambda(
    private val downstreamFlow: k0_2<Any>,
) : suspend (p0_2) -> Unit {

    override suspend fun invoke(state: p0_2) {
        downstreamFlow.a(W0_2(state, 2))
    }
}
