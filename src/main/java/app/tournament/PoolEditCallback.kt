/*
 * Runs one of five pool-screen callbacks, chosen by variant. 0 refreshes after the coed filter and
 * ends loading, and 1 fills the pending team list dialog with team names. 2 dismisses the
 * ConfirmDialog passed in, clears playoff groups, pops navigation and notifies game-snapshot
 * observers. 3 and any other value end loading and show a court-rename or pool-rename error.
 */
package app.tournament

import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.PlayerRepository
import app.dialogs.MessageDialog

// variant selects which of the pool screen's callbacks this instance runs.
class PoolEditCallback(val fragment: PoolMatchesFragment, val variant: Int) : (Any?) -> Unit {
	override operator fun invoke(obj: Any?) {
		when (variant) {
			0 -> {
				fragment.onCoedFilterChanged()
				fragment.setLoading(false)
			}
			1 -> {
				val list = fragment.poolMatches
				val items = ArrayList<String>()
				val ids = ArrayList<String>()
				for (j in list) {
					// Pool entries whose team has no entry in the division are skipped, so ids and
					// items stay paired.
					val teamEntry = fragment.divisionData!!.teamEntries.firstOrNull { it.teamId == j.teamId } ?: continue
					val players = teamEntry.players.map { PlayerRepository.getPlayer(it)!! }
					var name = teamEntry.teamName
					if (name == null) {
						// Without a team name, the sorted player names are joined, e.g. "Ana /
						// Bo".
						name = players.map { it.name }.sorted().joinToString(" / ")
					}
					items.add(name)
					ids.add("${j.teamId}")
				}

				fragment.teamListDialog?.updateItems(ids, items)
				// Cleared after one update, so later runs do nothing until a new dialog is set.
				fragment.teamListDialog = null
			}
			2 -> {
				val view = fragment
				(obj as ConfirmDialog).dismiss()
				view.poolPlay.playoffGroups = emptyList()
				val activity = view.activity
				val navigationActivity = activity as? NavigationActivity
				if (navigationActivity != null) navigationActivity.popBackTo(null)
				if (navigationActivity != null) navigationActivity.popBackTo(null)
				ObserverRegistry.notifyObservers(EventType.GAME_SNAP_UPDATE, mapOf("game" to view.game))
			}
			3 -> {
				val error = obj as String?
				fragment.setLoading(false)
				MessageDialog.newMessageDialog(error ?: "Failed to change court name.", "Change Court Name").show(fragment.parentFragmentManager, "tp_ccnerror")
			}
			else -> {
				val view = fragment
				val error = obj as String?
				view.setLoading(false)
				MessageDialog.newMessageDialog(error ?: "Failed to change pool name.", "Change Pool Name").show(view.parentFragmentManager, "tp_cpnerror")
			}
		}
	}
}
