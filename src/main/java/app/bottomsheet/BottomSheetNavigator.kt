/*
 * Navigator that pushes each requested entry onto its state holder and pops back with a
 * transition. Attaching stores the holder, sets the attached flag and turns sheetVisible to true.
 * ObserveSheetValues reads sheetVisible to choose between the holder's in-progress transitions and
 * an empty list. New destinations start with PoolDetailFragment's default content.
 */
package app.bottomsheet

import app.ui.ComposeSwitchLambda

import R.ActionRequest

import state.ComposeUtils
import state.EmptyComposerState

import app.persistentmap.ComposableLambda

import navigation.BackStackEntry
import navigation.EntryStateHolder
import navigation.MatchScore
import navigation.NavigateOptions
import navigation.NavigatorName
import navigation.Point

@NavigatorName("BottomSheetNavigator")
class BottomSheetNavigator(val sheetState: ActionRequest) : Point() {

    internal val sheetVisible = ComposeUtils.mutableStateOf(false, EmptyComposerState.defaultPolicy)

    internal val content = ComposableLambda(-1706159018, ComposeSwitchLambda(this, 17), true)

    override fun createDestination(): MatchScore {
        return BottomSheetDestination(this, PoolDetailFragment.defaultContent)
    }

    /**
     * Options are ignored, and entries are pushed in list order.
     */
    override fun navigate(entries: List<BackStackEntry>, options: NavigateOptions?) {
        val delegate = stateHolder()
        for (entry in entries) {
            delegate.push(entry)
        }
    }

    override fun onAttach(state: EntryStateHolder) {
        holder = state
        attached = true
        sheetVisible.value = true
    }

    override fun popBackStack(popUpTo: BackStackEntry, savedState: Boolean) {
        stateHolder().popWithTransition(popUpTo, savedState)
    }
}
