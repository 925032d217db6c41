// Stands in for the renamed coroutine launch and start option: wd.ScopeLauncher and CoroutineStart.
package tasks

typealias Launcher = wd.ScopeLauncher
typealias StartMode = kotlinx.coroutines.CoroutineStart
