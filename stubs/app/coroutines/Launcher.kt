// Stands in for the renamed coroutine launch in its lowered form (scope, context, start, block,
// default mask) and the scope a text input session runs in.
package app.coroutines

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

typealias SessionScope = CoroutineScope

object Launcher {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launchDefault(scope: CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
}
