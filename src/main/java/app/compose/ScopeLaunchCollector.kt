/*
 * When launched, runs a StateUpdateCollector inside the given StateScope through
 * SdkUtils.runInScope, handing it the ContextMenuState wrapped in a new ViewModelHolder.
 */
package app.compose

import app.lambdas.ViewModelHolder
import app.store.StateScope
import threeds2.SdkUtils
import threeds2.runInScope

class ScopeLaunchCollector(private val state: ContextMenuState) : suspend (StateScope) -> Unit {

    override suspend fun invoke(scope: StateScope) {
        val collector = ViewModelHolder(state, 5)
        SdkUtils.runInScope(scope, StateUpdateCollector(collector))
    }
}
