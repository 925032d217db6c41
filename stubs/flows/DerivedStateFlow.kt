// Stand-in for a renamed payment-UI flow helper: derivedStateFlow is a StateFlow whose value is
// computed by value() on each read, and whose collectors get a fresh value each time the source
// flow emits (repeats dropped).
package flows

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

fun <T> derivedStateFlow(value: () -> T, source: Flow<*>): StateFlow<T> = object : StateFlow<T> {
    override val value: T get() = value()

    override val replayCache: List<T> get() = listOf(this.value)

    override suspend fun collect(collector: FlowCollector<T>): Nothing = coroutineScope {
        source.map { value() }.distinctUntilChanged().stateIn(this).collect(collector)
    }
}
