// Stand-in for a library's obfuscated completion listener; kind 5 ends an in-app review request:
// its result goes on to the app's review listener (TaskResultListener kind 5), which launches the
// review and records its time.
package listeners

import android.os.Handler
import app.auth.emaillink.TaskResultListener
import app.ui.UiHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import common.Holder

class CompletionListener(private val kind: Int, private val target: Any?, private val arg: Any?) : OnCompleteListener<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any>) {
        val handler = (arg as Holder).handler as Handler
        TaskResultListener(5, target, UiHelper(handler)).onComplete(task as Task<Any?>)
    }
}
