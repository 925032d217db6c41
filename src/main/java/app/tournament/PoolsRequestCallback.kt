package app.tournament

import android.view.View
import app.dialogs.MessageDialog

/**
 * Outcome of the pool requests: 0 generating the pools failed, 3 saving them succeeded (the
 * saved pools come back with the event's next snapshot), any other value saving failed. p1 is the
 * error text of a failure.
 */
class PoolsRequestCallback(private val fragment: TournamentPoolsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Without a view there is nothing left to update.
        if (fragment.binding == null) return
        fragment.setLoading(false)
        when (kind) {
            0 -> MessageDialog.newInstance(p1 as? String ?: "Failed to generate pools.", "Pool Generation")
                .show(fragment.parentFragmentManager, "tpp_gen_error")
            3 -> {}
            else -> {
                // The save button, hidden while saving, comes back so the save can be retried.
                fragment.saveButton.visibility = View.VISIBLE
                MessageDialog.newInstance(p1 as? String ?: "Error while saving pools.", "Save Error")
                    .show(fragment.parentFragmentManager, "tpp_save_error")
            }
        }
    }
}
