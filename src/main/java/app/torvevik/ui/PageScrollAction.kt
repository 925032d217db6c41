package app.torvevik.ui

import kotlinx.coroutines.CoroutineScope

/**
 * A pager's page-scroll accessibility action: codes 0 (page up) and 2 (page left) go back one
 * page, 1 (page down) and 3 (page right) forward. The scroll is launched in scope; the action
 * answers false when the pager cannot scroll that way.
 */
class PageScrollAction(private val state: PageState, private val scope: CoroutineScope, private val code: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        val forward = code == 1 || code == 3
        if (if (forward) !state.canScrollForward else !state.canScrollBackward) return false
        wd.ScopeLauncher.launch(scope, null, null, if (forward) SeekForwardLambda(state) else SeekBackwardLambda(state), 3)
        return true
    }
}
