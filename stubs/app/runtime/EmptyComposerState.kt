// Stands in for the renamed Compose structural-equality policy of a snapshot state (also named
// defaultPolicy) and the creation of a snapshot state under a policy.
package app.runtime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object EmptyComposerState {
    @JvmField
    val Empty: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()

    @JvmField
    val defaultPolicy: SnapshotMutationPolicy<Any?> = Empty

    @JvmStatic
    fun stateOf(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)
}
