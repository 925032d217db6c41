/*
 * Serves as the success and failure callbacks for team entry requests, chosen by kind. Kinds 0, 2
 * and 4 close the dialog and publish a "teamEntryEdit" result with success=true. Kinds 1 and 3,
 * and any kind above 4, show the error text from p1, or a fallback message when p1 is null.
 */
package app.tournament

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class TeamEntryResponseHandler(val owner: EditTeamEntryDialog,
                               val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                owner.dismiss()
                owner.setFragmentResult("teamEntryEdit",
                        bundleOf("success" to true))
            }
            1 -> {
                // The fallback message says "editing" when an entry exists and "creating" when it
                // does not.
                val errMsg = p1 as String?
                val mode = if (owner.teamEntry != null) "editing" else "creating"
                owner.showError(errMsg ?: "Error while $mode team entry.")
            }
            2 -> {
                owner.dismiss()
                owner.setFragmentResult("teamEntryEdit",
                        bundleOf("success" to true))
            }
            3 -> {
                // For the paid request, the fallback is an empty string, so a null message shows
                // an empty error.
                val errMsg = p1 as String?
                owner.showError(errMsg ?: "")
            }
            4 -> {
                owner.dismiss()
                owner.setFragmentResult("teamEntryEdit",
                        bundleOf("success" to true))
            }
            else -> {
                val errMsg = p1 as String?
                owner.showError(errMsg ?: "Error while removing team entry.")
            }
        }
    }
}
