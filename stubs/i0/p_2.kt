// Stand-in for the obfuscated list of the navigation host's visible back-stack entries: the served
// snapshot list that recomposes its readers when entries come and go.
package i0

typealias p_2 = androidx.compose.runtime.snapshots.SnapshotStateList<androidx.navigation.NavBackStackEntry>
