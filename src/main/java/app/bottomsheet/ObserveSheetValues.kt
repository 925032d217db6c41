/*
 * Suspending callback that picks a flow from the navigator: the state holder's
 * transitionsInProgress while sheetVisible is true, and otherwise a flow of one empty list. It
 * routes that flow through CollectSheetFlow and Game, then collects it into a PlayerGroupItem that
 * wraps the observed value.
 */
package app.bottomsheet

import flows.CoroutineFlowKt
import game.Game

import state.ObservedType
import state.PlayerGroupItem

import kotlinx.coroutines.flow.Flow

class ObserveSheetValues(private val navigator: BottomSheetNavigator) : suspend (ObservedType) -> Unit {
    override suspend fun invoke(observed: ObservedType) {
        val flow: Flow<Any?> = if (navigator.sheetVisible.value == true) {
            navigator.stateHolder().transitionsInProgress
        } else {
            CoroutineFlowKt.flowOf(emptyList<Any?>())
        }
        val source = CollectSheetFlow(flow, navigator)
        val wrapped = Game(source)
        wrapped.collect(PlayerGroupItem(observed, 3))
    }
}
