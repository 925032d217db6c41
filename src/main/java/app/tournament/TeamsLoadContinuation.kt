/*
 * Refreshes a GameAttendeesFragment's invite data when its task completes, and reloads the game
 * when the task is cancelled.
 */
package app.tournament

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import app.util2.ListUtils2
import app.model2.InviteStatus
import app.callbacks.CancelCallback
import Z6.h_2

class TeamsLoadContinuation(private val viewModel: GameAttendeesFragment) : CancelCallback,
    Continuation<h_2, Unit> {

    override fun then(task: Task<h_2>) {
        val gameAttendeesFragment = viewModel
        val result = task.result
        // InviteStatus is built from the result only when result.a() holds, otherwise with no
        // arguments.
        gameAttendeesFragment.inviteLists = if (result.a()) InviteStatus(result) else InviteStatus()
        gameAttendeesFragment.teamInvitesSent = false
        for (playerState in gameAttendeesFragment.tabStates) {
            // Every MY_TEAM tab gets its own copy of the rebuilt list, but rows reload only when a
            // MY_TEAM tab is selected.
            if (playerState.playerType == RosterMode.MY_TEAM) {
                playerState.queue = ListUtils2.copyList(gameAttendeesFragment.buildPlayerList())
            }
        }
        if (gameAttendeesFragment.getSelectedTabState().playerType == RosterMode.MY_TEAM) {
            gameAttendeesFragment.loadRowsForTab()
        }
    }

    override fun onCancelled() {
        viewModel.reloadGame()
    }
}
