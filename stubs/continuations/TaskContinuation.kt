// Stand-in for a renamed FirebaseUI task step (kind 2): a cancelled Play services call counts as
// done; any other failure is rethrown.
package continuations

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class TaskContinuation(private val kind: Int) : Continuation<Void, Void?> {
    override fun then(task: Task<Void>): Void? {
        val error = task.exception
        if (error is ApiException && error.statusCode == CommonStatusCodes.CANCELED) return null
        return task.getResult()
    }
}
