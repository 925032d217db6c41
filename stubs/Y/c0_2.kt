// Stand-in for the obfuscated Compose runtime structural equality mutation policy (e).
package Y

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object c0_2 {
    @JvmField val e: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
