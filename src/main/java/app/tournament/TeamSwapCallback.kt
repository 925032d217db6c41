package app.tournament

import bundles.BundleUtils
import app.fragments.FragmentResultBus
import android.widget.TextView

/**
 * action 0 posts success under swapTeamEntriesDialog before dismiss() runs. action 1 shows
 * an error, and other values set newTeamLabel to the display name that findMatchesForEntryId hands in a list.
 */
class TeamSwapCallback(private val owner: TeamSelectFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> (p1 as Map<String, Any?>).let { result ->
                owner.run {
                    FragmentResultBus.setFragmentResult(
                        owner,
                        "swapTeamEntriesDialog",
                        BundleUtils.createBundle("success" to true)
                    )
                    owner.dismiss()
                }
            }
            // A null message falls back to the generic swap error.
            1 -> (p1 as String?).let { errorMessage ->
                owner.showError(errorMessage ?: "Error while attempting to swap team entries.")
            }
            else -> ((p1 as List<*>).first() as String).let { newText ->
                (owner.binding!!.secondView as TextView).text = newText
            }
        }
    }
}
