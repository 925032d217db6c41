/*
 * Acts as a single lambda whose behaviour is fixed by the mode passed in: stepper modes refresh
 * the player info, and mode 1 also redraws the bracket. Removal posts the bracket id as a fragment
 * result, then pops navigation.
 */
package app.tournament

import bundles.BundleUtils
import app.fragments.FragmentResultBus as FragmentResultUtils

/**
 * Callbacks of BracketSetupFragment: modes 0 and 1 react to stepper changes,
 * any other mode handles the confirmed bracket removal.
 */
class BracketPlayConfigCallback(
    private val fragment: BracketSetupFragment,
    private val mode: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> fragment.updatePlayerInfo()
            1 -> {
                fragment.updatePlayerInfo()
                fragment.drawBracket()
            }
            else -> {
                // The argument must be a ConfirmDialog here; any other type throws
                // ClassCastException.
                val dialog = arg as ConfirmDialog
                dialog.dismiss()
                FragmentResultUtils.setFragmentResult(
                    fragment,
                    "bracketPlayConfig",
                    BundleUtils.bundleOf("removeBracket" to true, "removalId" to fragment.bracketId)
                )
                (fragment.activity as? NavigationActivity)?.popBackTo(null)
            }
        }
        return Unit
    }

}
