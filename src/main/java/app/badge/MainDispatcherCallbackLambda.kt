/*
 * Switches the store to DispatcherHolder.Main. It then runs the callback only if the returned
 * StoreEvent's status matches 1 by StateUtils.matches.
 */
package app.badge

import app.store.CoroutineScopeHolder
import app.store.DispatcherHolder
import app.store.StateUtils
import app.store.StoreEvent

class MainDispatcherCallbackLambda(val callback: Function0<*>) {
    suspend operator fun invoke(store: CoroutineScopeHolder) {
        val mainState = store.withContext(DispatcherHolder.Main)
        if (StateUtils.matches((mainState as StoreEvent).status, 1)) {
            callback.invoke()
        }
    }
}
