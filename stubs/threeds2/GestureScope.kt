// Stands in for the renamed Compose gesture loop (awaitEachGesture) under SdkUtils: each gesture
// runs the block with a scope that awaits the pointer events of a pass.
package threeds2

import androidx.compose.foundation.gestures.awaitEachGesture
import app.store.CoroutineScopeHolder
import app.store.DispatcherHolder
import app.store.StateScope

@Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
suspend fun SdkUtils.Companion.runInScope(scope: StateScope, block: suspend (CoroutineScopeHolder) -> Unit) {
    scope.awaitEachGesture {
        block(object : CoroutineScopeHolder {
            override suspend fun withContext(pass: DispatcherHolder) = awaitPointerEvent(pass)
        })
    }
}
