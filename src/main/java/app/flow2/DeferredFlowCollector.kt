package app.flow2

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import wd.v0_2
import zd.Y_2
import zd.i_2
import zd.k0_2

/**
 * State holder whose value is computed on each read and whose collection
 * forwards the upstream flow.
 */
class DeferredFlowCollector(val flow: Flow<Any>, val valueProvider: () -> Any) : k0_2<Any> {
    /**
     * Not cached: every read calls valueProvider again, so two reads may differ.
     */
    override val value: Any
        get() = valueProvider()

    /**
     * After the upstream completes, this ends only by throwing the subscription's cancellation
     * exception.
     */
    override suspend fun a(collector: i_2<Any>): Nothing {
        val subscription = coroutineContext[v0_2.a]
        Y_2.g(flow).collect(collector)
        while (subscription == null || subscription.isActive) {
            // Wait until the collecting job is no longer active
        }
        throw subscription.getCancellationException()
    }
}
