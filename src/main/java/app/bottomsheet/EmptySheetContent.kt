/*
 * Singleton composable callback that takes a transition state, a back stack entry, a composer and
 * change flags, and emits no UI.
 */
package app.bottomsheet

import animation.TransitionState

import androidx.compose.runtime.Composer

import navigation.BackStackEntry

internal object EmptySheetContent : (TransitionState, BackStackEntry, Composer, Int) -> Unit {
    override fun invoke(transitionState: TransitionState, entry: BackStackEntry, composer: Composer, changed: Int) {
        // Renders nothing.
    }
}
