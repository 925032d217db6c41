// Stands in for firebase-ui-auth's top-provider step (the continuation of its fetchTopProvider):
// the first of an email's sorted sign-in providers, or null when it has none; a failure passes on.
package app.tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

@Suppress("UNUSED_PARAMETER")
fun TaskContinuation(kind: Int): Continuation<List<String>, Task<Any?>> = Continuation { task ->
    if (task.isSuccessful) Tasks.forResult(task.result.firstOrNull()) else Tasks.forException(task.exception!!)
}
