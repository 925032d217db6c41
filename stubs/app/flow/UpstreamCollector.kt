// Stands in for kotlinx.coroutines' combine upstream block: collects flows[index] and sends each value
// as IndexedValue(index, value) to the channel; the last collector to finish closes the channel.
package app.flow

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.yield
import wd.M_2
import java.util.concurrent.atomic.AtomicInteger

class UpstreamCollector(
    private val flows: Array<out Flow<Any?>>,
    private val index: Int,
    private val collectorsLeft: AtomicInteger,
    private val channel: Channel<Any?>,
    completion: Any?,
) : suspend (M_2) -> Unit {
    override suspend fun invoke(scope: M_2) {
        try {
            flows[index].collect { value ->
                channel.send(IndexedValue(index, value))
                yield()
            }
        } finally {
            if (collectorsLeft.decrementAndGet() == 0) channel.close()
        }
    }
}
