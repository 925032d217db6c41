/*
 * Runs as a suspending callback on a TaskScope: when onResult is a UiEventSuccess its message goes
 * to onSuccess, a UiEventError result throws, and in every case that does not throw onError is
 * invoked last.
 */
package app.firebase

import app.auth.AuthFlowController
import app.callbacks.TextSink
import app.callbacks.UiEventError
import app.callbacks.UiEventSuccess
import app.coroutine.TaskScope
import app.platform.UiEvent

class ActionHandlerLambda(
    val onResult: TextSink,
    val onSuccess: UiEvent,
    controller: AuthFlowController?,
    val onError: () -> Unit,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        val result = onResult
        if (result is UiEventSuccess) {
            onSuccess.accept(result.message)
        } else if (result is UiEventError) {
            throw NullPointerException()
        }
        onError()
    }
}
