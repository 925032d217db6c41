@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for renamed Compose runtime state pieces under the state package: the snapshot state
// (Compose's MutableState), its helpers, the int/float holders and the produce-state scope.
package state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

typealias EmptyComposerState = app.runtime.EmptyComposerState
typealias ObservedType = androidx.compose.runtime.ProduceStateScope<Any?>

object ComposeUtils {
    @JvmStatic
    fun mutableStateOf(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)

    @JvmStatic
    fun <T> snapshotFlow(block: () -> T): Flow<T> = androidx.compose.runtime.snapshotFlow(block)

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}

/** An int snapshot state read and written as plain ints. */
interface IntStateHolder {
    fun getIntValue(): Int
    fun setIntValue(value: Int)
}

/** A float snapshot state read and written as plain floats. */
interface ItemsHolder3 {
    fun getFloatValue(): Float
    fun setFloatValue(value: Float)
}

/** Reads the current value of what it holds. */
fun interface StateHolder {
    fun current(): Any?
}

/** A reference to the link-launch resources a selection controller keeps. */
interface LaunchLinkReference

/** Collects each value a flow sends into the produce-state scope (kind tells the call site). */
class PlayerGroupItem(@JvmField val scope: ObservedType, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.value = value
    }
}
