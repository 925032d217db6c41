/*
 * Handles two buttons on the pool matches screen, chosen by an action code. Action 0 sends a
 * savePressed result and navigates back. Every other action opens a message dialog and sends the
 * custom pool standings to the server. onStandingsSaved then either shows the server's error in
 * that dialog, or refreshes the previous screen, pops back, and in some statuses switches the
 * activity to the brackets state.
 */
package app.tournament

import android.view.View
import androidx.core.os.bundleOf
import app.jalrivik.TournamentApi
import app.fragments.FragmentResultBus
import app.model2.Gender
import app.model2.TournamentStatus

class PoolStandingsClickListener(private val poolMatchesFragment: PoolMatchesFragment, private val action: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        FragmentResultBus.setFragmentResult(
          poolMatchesFragment, "tournamentPoolFrag", bundleOf("savePressed" to true)
        )
        (poolMatchesFragment.activity as? NavigationActivity)?.popBackTo(null)
      }
      else -> {
        // The dialog is shown first so that both the rejection message and the server reply appear
        // in it.
        val messageDialog = MessageDialogFragment()
        messageDialog.arguments = bundleOf("BV_OKTXT" to "OK")
        messageDialog.show(poolMatchesFragment.parentFragmentManager, "tpf_ppsp")

        // isSeeded is true only when all matches are valid and the status is one of
        // POOLS_GENERATED, POOL_PLAY, POOLS_COMPLETED or COMPLETE.
        val isSeeded = (poolMatchesFragment.pool.allMatchesValid() && (poolMatchesFragment.poolPlayStatus == TournamentStatus.POOLS_GENERATED || poolMatchesFragment.poolPlayStatus == TournamentStatus.POOL_PLAY
            || poolMatchesFragment.poolPlayStatus == TournamentStatus.POOLS_COMPLETED || poolMatchesFragment.poolPlayStatus == TournamentStatus.COMPLETE))

        // A save with no pending changes goes through only when isSeeded is true.
        if ((poolMatchesFragment.pendingChanges == null) && !isSeeded) {
          messageDialog.showMessage("Unable to process changes.")
        } else {
          // The new standings are the team ids in the current order of poolMatches, so that order
          // is the ranking sent.
          val pendingStandings = poolMatchesFragment.poolMatches.toList()
          val params = linkedMapOf(
            "gamePath" to poolMatchesFragment.game.docPath,
            "poolId" to poolMatchesFragment.pool.id,
            "newStandings" to pendingStandings.map { it.teamId },
            "menOnly" to (poolMatchesFragment.savedCoedFilter == Gender.MENS),
            "womenOnly" to (poolMatchesFragment.savedCoedFilter == Gender.WOMENS)
          )
          poolMatchesFragment.divisionId?.let { params["divisionId"] = it }
          params["poolPlayId"] = poolMatchesFragment.poolPlayId
          TournamentApi.sendRequest("tournaments-saveCustomPoolStandings",
            params,
            onSuccess = {
              onStandingsSaved(poolMatchesFragment, messageDialog, it as Map<String?, *>)
            },
            onFailure = {
              messageDialog.showMessage(it?.toString())
            }
          )
        }
      }
    }
  }

  private fun onStandingsSaved(
    fragment: PoolMatchesFragment,
    dialog: MessageDialogFragment,
    result: Map<String?, *>,
  ) {
    // A fragment that is no longer attached ignores the reply.
    if (fragment.activity == null) return
    // A reply that holds errorMessage is shown as an error even though it came through onSuccess.
    if (result["errorMessage"] != null) {
      dialog.showMessage(result["errorMessage"].toString())
    } else {
      // success!
      fragment.parentFragmentManager.setFragmentResult("tournPoolFrag", bundleOf("REFRESH" to true))
      fragment.parentFragmentManager.popBackStackImmediate()
      // Navigation moves on to brackets during pool play, or when pools are completed but not all
      // matches are valid.
      if (fragment.poolPlayStatus == TournamentStatus.POOL_PLAY || (fragment.poolPlayStatus == TournamentStatus.POOLS_COMPLETED && !fragment.pool.allMatchesValid)) {
        val activity = fragment.activity as? NavigationActivity
        if (activity != null) {
          activity.active = NavigationActivity.STATE_BRACKETS
          activity.popBackTo(null)
        }
      }
    }
  }
}
