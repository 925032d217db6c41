// Stand-in for a library's obfuscated completion listener; kind 5 ends an in-app review request,
// which without a review service only logs a failure.
package listeners

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class CompletionListener(private val kind: Int, private val target: Any?, private val arg: Any?) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        if (!task.isSuccessful) Log.w("PlayCore", "In-app review failed", task.exception)
    }
}
