/*
 * Runs one of three actions on a division, picked by variant: 0 edits it, 1 opens it, and any
 * other value removes it. Removal is refused with a message when the event's canUseSpot is true
 * for null or for any division id. Otherwise a confirmation dialog runs the removal callback with
 * variant 5 on confirm.
 */
package app.tournament

import app.compose.widgets.CaseLambda as DivisionActionCallback
import app.dialogs.MessageDialog
import app.model2.ConfirmDialogBuilder
import app.model2.EventDivision

// variant selects which division action this instance runs.
class RemoveDivisionCallback(val fragment: EventDetailsFragment, val division: EventDivision, val variant: Int) : () -> Unit {
	override fun invoke() {
		when (variant) {
			0 -> {
				val divisionName = division.divisionId
				fragment.editDivision(divisionName)
			}
			1 -> {
				val divisionName = division.divisionId
				fragment.openDivision(divisionName)
			}
			else -> {
				val divisionName = division.divisionId
				val event = fragment.event
				// The null check runs first, then each division id; the first true result shows
				// the message and stops.
				if (event.canUseSpot(null)) {
					MessageDialog.newMessageDialog("Cannot remove division. Tournament play has already started.", "Remove Division").show(fragment.parentFragmentManager, "gd_rmdivtppst")
					return
				}
				val divisions = event.divisions
				if (divisions.isNotEmpty()) {
					for (other in divisions) {
						if (event.canUseSpot(other.divisionId)) {
							MessageDialog.newMessageDialog("Cannot remove division. Tournament play has already started.", "Remove Division").show(fragment.parentFragmentManager, "gd_rmdivtppst")
							return
						}
					}
				}

				// The division id goes to the callback, which runs only if the user confirms.
				ConfirmDialogBuilder.newConfirmDialog("Anyone attending this division will be moved to the primary division. Are you sure you want to remove this division?", "Yes", onConfirm = DivisionActionCallback(fragment, divisionName, 5)).show(fragment.parentFragmentManager, "gd_rmdiv")
			}
		}
	}
}
