/*
 * Merges several flows into a stream of combined snapshots. One UpstreamCollector per flow is
 * launched in the scope, and each shares the channel and the collectorsLeft counter. This
 * collector reads IndexedValue entries from the channel, keeps the latest value per index, and
 * calls the combiner after each round once every index has produced a value.
 */
package app.flow

import arrays.ArrayUtils
import channels.ClosedMarker
import collectors.ValueCollector
import coroutines.ScopeLauncher
import coroutines.TaskScope
import io.ktor.utils.io.D_2
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicInteger

internal suspend fun ValueCollector.combineLatestCollect(
    scope: TaskScope,
    flows: Array<out Flow<Any?>>,
    snapshotProvider: () -> Array<Any?>?,
    combiner: suspend ValueCollector.(Array<Any?>) -> Unit
) {
    val size = flows.size
    // With no flows, the function returns at once and the combiner never runs.
    if (size == 0) return

    val latestValues = arrayOfNulls<Any?>(size)
    ArrayUtils.fill(0, size, FlowMarkers.UNSET, latestValues)

    val upstreamChannel = D_2.b(size, 6, null)
    val collectorsLeft = AtomicInteger(size)

    for (i in 0 until size) {
        ScopeLauncher.launch(scope, null, null, UpstreamCollector(flows, i, collectorsLeft, upstreamChannel, null), 3)
    }

    // Each slot remembers the round in which it was last updated
    val seenTokens = ByteArray(size)
    var currentToken = 1
    // This count drops by one the first time a slot replaces UNSET. Combining starts only when it
    // reaches zero.
    var remainingUnset = size

    while (true) {
        val receiveResult = upstreamChannel.receiveResult().holder
        // A ClosedMarker or a null value ends collection, and the function returns.
        val first = (if (receiveResult is ClosedMarker) null else receiveResult) as IndexedValue<*>? ?: break

        // Take buffered values until a slot would be updated twice in the same round
        var indexedValue: IndexedValue<*>? = first
        // Example: if buffered values arrive for slots 0, 1 and 0, the loop stores slot 0, then
        // slot 1, then slot 0's newer value, and the repeat ends the round. Tokens are kept as
        // bytes and wrap every 256 rounds; a false match only ends a round early, after the value
        // is stored.
        while (indexedValue != null) {
            val idx = indexedValue.index
            val oldValue = latestValues[idx]
            latestValues[idx] = indexedValue.value
            if (oldValue === FlowMarkers.UNSET) remainingUnset--
            if (seenTokens[idx] == currentToken.toByte()) break
            seenTokens[idx] = currentToken.toByte()
            val next = upstreamChannel.tryReceiveResult().holder
            indexedValue = (if (next is ClosedMarker) null else next) as IndexedValue<*>?
        }

        if (remainingUnset == 0) {
            // If this returns null, the combiner gets latestValues itself, which later rounds keep
            // overwriting. Otherwise it gets the provided array after ArrayUtils.copyInto.
            val values = snapshotProvider()
            if (values == null) {
                this@combineLatestCollect.combiner(latestValues)
            } else {
                ArrayUtils.copyInto(latestValues, 0, values, 0, 14)
                this@combineLatestCollect.combiner(values)
            }
        }

        currentToken++
    }
}
