// Stands in for Compose's waitForUpOrCancellation: awaitNext returns the change of the pointer's
// release, or null once a change of the gesture was consumed elsewhere.
package app.input

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import app.store.CoroutineScopeHolder
import app.store.DispatcherHolder

object InputUtils {
    @JvmStatic
    suspend fun awaitNext(scope: CoroutineScopeHolder, pass: DispatcherHolder): PointerInputChange? {
        while (true) {
            val event = scope.withContext(pass)
            if (event.changes.all { it.changedToUp() }) return event.changes[0]
            if (event.changes.any { it.isConsumed }) return null
            val check = scope.withContext(PointerEventPass.Final)
            if (check.changes.any { it.isConsumed }) return null
        }
    }
}
