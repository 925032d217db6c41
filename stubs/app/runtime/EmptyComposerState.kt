// Stands in for the renamed Compose structural-equality policy of a snapshot state.
package app.runtime

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object EmptyComposerState {
    @JvmField
    val Empty: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
