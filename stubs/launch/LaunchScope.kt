// Stands in for the renamed kotlinx.coroutines CoroutineScope.
package launch

typealias LaunchScope = kotlinx.coroutines.CoroutineScope
