/*
 * Handles a court's menu item: while unsaved pool edits exist it only shows a message; otherwise
 * it opens the court-name dialog with the current name and records the court's position on the
 * fragment, so the edit can be applied to that court later.
 */
package app.tournament

import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import app.dialogs.MessageDialog

class CourtRenameMenuListener(val fragment: PoolMatchesFragment, val position: Int) :
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // A visible save button is taken as the sign of unsaved pool edits.
        if (fragment.saveButton.visibility == View.VISIBLE) {
            MessageDialog.newMessageDialog(
                "Please save the current pools before changing a court name.",
                "Change Court Name"
            )
                .show(fragment.parentFragmentManager, "tp_spccn")
        } else {
            // The cast fails if the entry at this position is not a String.
            val existingName = fragment.pool.getCourtNames()[position] as String
            val courtDialog = EditCourtNameDialogFragment().apply {
                arguments = bundleOf(
                    "BV_INAME" to existingName
                )
            }
            courtDialog.show(fragment.parentFragmentManager, "tp_ecnmd")
            fragment.restoredIndex = position
        }
        return true
    }
}
