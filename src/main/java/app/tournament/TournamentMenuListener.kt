/*
 * Handles seeding menu items for a ParticipantsSeedingFragment, with the action code fixed at
 * construction selecting the behaviour. Code 0 clears busy and posts a StateResetRunnable; 1 asks
 * the server for seed recommendations; 2 restores the division's team entries; any other code
 * shuffles the current participants. Every branch returns true, marking the click as handled.
 */
package app.tournament

import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import app.jalrivik.TournamentApi
import app.firebase.FirestoreProvider

class TournamentMenuListener(
    private val fragment: ParticipantsSeedingFragment,
    private val action: Int,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (action) {
            0 -> {
                fragment.busy = false
                // Posted to the main looper, so it runs after this handler returns rather than
                // inside it.
                Handler(Looper.getMainLooper()).post(StateResetRunnable(fragment, 1))
                fragment.getRecyclerView().adapter?.notifyDataSetChanged()
                // Cases 0 and 2 and the shuffle all show the save button again, while the
                // recommendation request hides it.
                fragment.getSaveButton().visibility = View.VISIBLE
                return true
            }

            1 -> { // Request seed recommendations
                fragment.setLayoutVisible(true)
                fragment.getSaveButton().visibility = View.GONE
                // divisionId is added only when it is non-null, so a null id leaves just gamePath
                // in the request.
                val params = mapOf<String, Any>(
                    "gamePath" to fragment.game.docPath,
                ) + mapOf("divisionId" to fragment.divisionId).filterValues { it != null }.mapValues { it.value!! }

                TournamentApi.sendRequest(
                    "tournaments-getSeedRecommendations",
                    params,
                    null,
                    null,
                    onSuccess = ResultCallback2(fragment, 4),
                    onFailure = ResultCallback2(fragment, 5)
                )
                return true
            }

            2 -> { // Reset
                val d = fragment.getDivision()!!
                fragment.participants = d.teamEntries.toMutableList()
                fragment.getRecyclerView().adapter?.notifyDataSetChanged()
                // Reset right after participants is replaced and the adapter is refreshed, as the
                // shuffle branch also does.
                fragment.chunkedLoadHelper.reset()
                fragment.getSaveButton().visibility = View.VISIBLE
                return true
            }

            else -> {
                fragment.participants = FirestoreProvider.shuffled(fragment.participants).toMutableList()
                fragment.getRecyclerView().adapter?.notifyDataSetChanged()
                fragment.chunkedLoadHelper.reset()
                fragment.getSaveButton().visibility = View.VISIBLE
                return true
            }
        }
    }

}
