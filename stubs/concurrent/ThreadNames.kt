// Stands in for the renamed pieces of Firebase's executors: the priority and StrictMode policy a
// worker thread starts with, and the task completion source a callable's result goes to.
package concurrent

import android.os.StrictMode

class ThreadConfig(val priority: Int, val policy: StrictMode.ThreadPolicy?)

typealias CompletionSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
