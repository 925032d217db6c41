// Hands the scope the lowered back-handling code launches in on to kotlinx.coroutines' served
// CoroutineScope.
package scope

typealias LaunchScope = kotlinx.coroutines.CoroutineScope
