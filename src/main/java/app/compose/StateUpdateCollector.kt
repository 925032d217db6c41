/*
 * Takes one snapshot from the scope, consumes it and publishes its payload as a MenuAnchor on the
 * ContextMenuState's statusState. The holder's target must be a ContextMenuState or the cast
 * fails.
 */
package app.compose

import app.input.InputUtils
import app.lambdas.ViewModelHolder
import app.store.CoroutineScopeHolder
import app.store.DispatcherHolder

class StateUpdateCollector(private val holder: ViewModelHolder) : suspend (CoroutineScopeHolder) -> Unit {

    override suspend fun invoke(scope: CoroutineScopeHolder) {
        val snapshot = android.support.v4.media.session.a_2.j(scope)
        snapshot.consume()
        val mapped = MenuAnchor(snapshot.payload)
        (holder.target as ContextMenuState).statusState.value = mapped
        // Exactly one further value is awaited on the Main dispatcher and consumed; it is not
        // written to statusState.
        val next = InputUtils.awaitNext(scope, DispatcherHolder.Main)
        next?.consume()
    }
}
