/*
 * Click listener for CreateGameFragment. Action 0 opens PublicDetailsDialog, passing the owner's
 * public-event settings as arguments. Any other action performs a selection click on the selector
 * spinner.
 */
package app.tournament

import android.view.View
import com.kg.torvevik.BVSpinner
import bundles.BundleUtils

class PostGameClickListener(private val owner: CreateGameFragment, private val action: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val details = PublicDetailsDialog()
                // "BV_NNRBYENBLD" is always passed as true.
                details.arguments = BundleUtils.toBundle("BV_SPUB" to owner.publicSwitch.isChecked,
                    "BV_SSHOWP" to owner.publicShowAdmin,
                    "BV_SOPENA" to owner.publicOpenAccess,
                    "BV_NNRBY" to owner.publicNotifyNearby, "BV_NNRBYENBLD" to true)
                details.show(owner.parentFragmentManager, "post_game_pubdetails")
            }
            else -> (owner.binding!!.selectorContainer as BVSpinner).performSelectionClick()
        }
    }
}
