// Stand-ins for renamed WorkManager pieces a worker's completion reads: the exception a stopped
// worker ends with (its stop reason) and the task whose key names its trace section.
package work

import java.util.concurrent.CancellationException

class ErrorWrapper(@JvmField val reason: Int) : CancellationException()

interface WorkTask {
    val key: Any
}
