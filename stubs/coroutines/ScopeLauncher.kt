// Stands in for the renamed kotlinx.coroutines launch(scope, context, start, block, mask).
package coroutines

typealias ScopeLauncher = wd.ScopeLauncher
