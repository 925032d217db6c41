/*
 * Coroutine body that watches the sheet state through a snapshot flow built from a SnackbarConfig
 * and removes consecutive duplicates. It skips the first value and passes each later change to a
 * TransitionHandler that holds the back stack entry and the expanded and visible states. It
 * suspends until the flow ends or the scope is cancelled.
 */
package app.bottomsheet

import transition.TransitionHandler

import R.ActionRequest

import state.CardState
import state.SnackbarConfig
import state.ComposeUtils

import launch.LaunchScope
import navigation.BackStackEntry

import flows.CoroutineFlowKt

internal class TransitionCollector(
    private val sheetState: ActionRequest,
    private val backStackEntry: BackStackEntry,
    private val expandedState: CardState,
    private val visibleState: CardState,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        val transitionFlow = ComposeUtils.snapshotFlow(SnackbarConfig(sheetState, 12))
        val mapped = CoroutineFlowKt.distinctUntilChanged(transitionFlow)
        // drop(1) discards the first distinct value, so only later changes reach the handler.
        CoroutineFlowKt.drop(mapped, 1).collect(
            TransitionHandler(backStackEntry, expandedState, visibleState, 2)
        )
    }
}
