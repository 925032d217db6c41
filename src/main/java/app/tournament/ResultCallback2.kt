/*
 * Handles seeding-screen results, chosen by type. Types 0 and 2 schedule a refresh. Types 1, 3, 5
 * and the default show error dialogs for auto-add, manual add, seeding and save. Type 4 sorts
 * participants by the returned seedResults, and type 6 only hides the loading layout. For the
 * error types p1 is a String message, and for type 4 it is a map.
 */
package app.tournament

import android.view.View
import app.jalrivik.PlayerComparator
import app.dialogs.newMessageDialog

internal class ResultCallback2(private val owner: ParticipantsSeedingFragment, private val type: Int) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (type) {
			0 -> {
				owner.scheduleRefresh()
			}

			1 -> {
				owner.setLayoutVisible(false)
				// A null message gives a dialog with an empty body.
				newMessageDialog(p1 as String? ?: "", "Auto-Add Teams").show(
					owner.parentFragmentManager,
					"tes_aat_error"
				)
			}

			2 -> {
				owner.scheduleRefresh()
			}

			3 -> {
				owner.setLayoutVisible(false)
				newMessageDialog(p1 as String? ?: "", "Add Team Error").show(
					owner.parentFragmentManager,
					"tes_addteammanually_error"
				)
			}

			4 -> {
				// A missing or non-list seedResults leaves the participant order as it was.
				val seedResults = (p1 as Map<*, *>)["seedResults"] as? List<*>
				if (seedResults != null) {
					@Suppress("UNCHECKED_CAST")
					owner.participants.sortWith(compareBy(PlayerComparator(4, seedResults as List<String?>)))
				}
				// The sort above runs even when the view is gone, but the adapter, loader and save
				// button are updated only while the binding exists.
				if (owner.binding != null) {
					owner.setLayoutVisible(false)
					val adapter = owner.getRecyclerView()!!.adapter
					adapter?.notifyDataSetChanged()
					owner.chunkedLoadHelper.reset()
					owner.getSaveButton()!!.visibility = View.VISIBLE
				}
			}

			5 -> {
				if (owner.binding != null) {
					owner.setLayoutVisible(false)
					newMessageDialog(
						p1 as String? ?: "Failed to generate seeding.", "Seeding Error"
					).show(
							owner.parentFragmentManager,
							"tes_gen_seed_error"
						)
				}
			}

			6 -> {
				if (owner.binding != null) {
					owner.setLayoutVisible(false)
				}
			}

			else -> {
				if (owner.binding != null) {
					owner.setLayoutVisible(false)
					// The save button is shown again so that saving can be tried once more.
					owner.getSaveButton()!!.visibility = View.VISIBLE
					newMessageDialog(
						p1 as String? ?: "Error while saving changes to seeding.",
						"Save Error"
					).show(
							owner.parentFragmentManager,
							"tes_save_error"
						)
				}
			}
		}
	}
}
