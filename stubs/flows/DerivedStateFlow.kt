// Stands in for the payment form's renamed derived state flow: a read-only StateFlow whose value is
// recomputed from a provider each time it is read and each time the source flow emits.
package flows

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

fun <T> derivedStateFlow(valueProvider: () -> T, source: StateFlow<*>): StateFlow<T> = DerivedStateFlow(valueProvider, source)

private class DerivedStateFlow<T>(private val valueProvider: () -> T, private val source: StateFlow<*>) : StateFlow<T> {
    override val value: T get() = valueProvider()
    override val replayCache: List<T> get() = listOf(value)
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        source.map { valueProvider() }.distinctUntilChanged().collect(collector)
        error("A StateFlow never completes")
    }
}
