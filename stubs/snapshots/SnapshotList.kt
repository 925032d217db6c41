// Stand-in for the renamed Compose snapshot state list.
package snapshots

typealias SnapshotList = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
