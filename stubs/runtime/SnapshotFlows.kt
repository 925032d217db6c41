// Stands in for Compose's snapshotFlow under the renamed form the code calls, with the flow's
// collect in its compiled form (collector, continuation); and the renamed MutableState the flow's
// block reads (WritableState).
package runtime

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

typealias WritableState = androidx.compose.runtime.MutableState<Any?>

object SnapshotFlows {
    @JvmStatic
    fun snapshotFlow(block: () -> Any?): SnapshotFlow = SnapshotFlow(androidx.compose.runtime.snapshotFlow(block))
}

/** A snapshot flow; collect returns COROUTINE_SUSPENDED and resumes continuation when collection ends. */
class SnapshotFlow(private val flow: Flow<Any?>) {
    fun collect(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? {
        val run: suspend () -> Unit = { flow.collect(collector) }
        return run.startCoroutineUninterceptedOrReturn(continuation)
    }
}
