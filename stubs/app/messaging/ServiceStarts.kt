// Stand-ins for renamed Firebase Messaging internals that hand a message intent on to the
// messaging service: the binding start (no messaging service is bound here, so it finishes with
// the "not handled" result -1), the direct executor and the continuation that answers 403 once
// the binding start is done.
package app.messaging

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

object ServiceStarter {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun start(context: Context, intent: Intent): Task<Any?> = Tasks.forResult(-1)
}

object ExecutorSource {
    @JvmField val executor: Executor = Executor { it.run() }
}

object ContinuationSource {
    @JvmField val continuation: Continuation<Any?, Any?> = Continuation { 403 }
}
