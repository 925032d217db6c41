package app.tournament

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.dialogs.MessageDialog
import com.kg.torvevik.MainActivity

/**
 * Result handler for bracket generation.
 * Kind 0 receives the result map, any other kind receives an optional error message.
 */
class BracketPlayCallback(val fragment: BracketSeedingFragment, val callbackId: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (callbackId) {
            0 -> {
                // Any result other than a map throws ClassCastException here; the map's contents
                // are never read.
                result as Map<*, *>
                (fragment.activity as? MainActivity)?.popBackTo(null)
                // Posted after navigating back, and it carries only the bracket play id.
                fragment.setFragmentResult(
                    "playoffEntrySeedingFrag", bundleOf(
                        "bracketPlayId" to fragment.bracketPlay.id,
                    )
                )
            }
            else -> {
                // A null result falls back to the generic message below.
                val errorMessage = result as String?
                fragment.setLayoutVisible(false)
                fragment.getSaveButton().visibility = View.VISIBLE
                // The save button hidden by saveSeeding comes back, so the request can be retried.
                MessageDialog.newMessageDialog(errorMessage ?: "Failed to generate brackets.", "Bracket Play")
                    .show(fragment.parentFragmentManager, "tes_gb_error")
            }
        }
    }
}
