/*
 * Handles the results of pool operations for a TournamentPoolsFragment, choosing the action by id.
 * Ids 0 and 1 and any unlisted id show an error dialog with the passed message or a default text.
 * Id 2 dismisses a confirm dialog, clears playoff groups, navigates back and broadcasts the game
 * as a snapshot update. Id 3 ends loading and stores a copy of the active groups as the saved
 * groups.
 */
package app.tournament

import android.view.View
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.dialogs.MessageDialog
import kotlin.jvm.internal.Lambda

/**
 * The type of value depends on id: a String or null for the error cases, a ConfirmDialog for id 2.
 */
class PoolActionCallback2(val mainFragment: TournamentPoolsFragment, private val id: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (id) {
            // Id 0 reports a pool generation failure and ends loading.
            0 -> {
                MessageDialog.newInstance(
                    (value as String?) ?: "Failed to generate pools.", "Pool Generation Error"
                ).show(
                    mainFragment.parentFragmentManager, "tpp_genpools"
                )
                mainFragment.setLoading(false)
            }

            // Id 1 leaves the loading state as it is.
            1 -> {
                MessageDialog.newInstance(
                    (value as String?) ?: "Error while adjusting pool members.",
                    "Adjust Pool Members"
                ).show(
                    mainFragment.parentFragmentManager, "tpp_adjpoolmembers"
                )
            }

            2 -> {
                (value as ConfirmDialog).dismiss()
                mainFragment
                    .poolPlay.playoffGroups = emptyList()
                (mainFragment.activity as? NavigationActivity)?.popBackTo(null)
                // Registered observers receive the game; ParticipantsSeedingFragment accepts it
                // only when the docPath matches its own game.
                ObserverRegistry.notifyObservers(
                    EventType.GAME_SNAP_UPDATE,
                    mapOf("game" to mainFragment.game)
                )
            }

            3 -> {
                mainFragment
                    .setLoading(false)
                // Saved pools are set to a new copy of the current pools, so later edits to the
                // current pools do not change them.
                mainFragment
                    .poolPlay.groups = mainFragment.poolPlay.getActiveGroups().toMutableList()
                mainFragment
                    .poolPlay.playoffGroups = emptyList()
            }

            else -> {
                // Showing the save button again lets the user retry the save.
                mainFragment.saveButton.visibility = View.VISIBLE
                MessageDialog.newInstance(
                    (value as String?) ?: "Failed to save pools.", "Save Error"
                ).show(
                    mainFragment.parentFragmentManager, "tpp_savepools"
                )
                mainFragment.setLoading(false)
            }
        }
    }
}
