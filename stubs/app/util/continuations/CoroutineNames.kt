// Names kotlinx.coroutines pieces (served) as the app's future adapter imports them: the job and
// its context key, the start mode, scope creation and launch.
package app.util.continuations

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

typealias Job = kotlinx.coroutines.Job

typealias ScopeBuilder = kotlinx.coroutines.CoroutineStart

typealias ScopeLauncher = wd.ScopeLauncher

object CancelToken {
    @JvmField
    val INSTANCE: CoroutineContext.Key<kotlinx.coroutines.Job> = kotlinx.coroutines.Job
}

object ScopeFactory {
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
