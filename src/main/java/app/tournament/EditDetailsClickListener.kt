/*
 * Click handler for the edit-game screen whose branch is fixed by the action code given at
 * construction. Action 0 triggers the recent locations spinner's selection click. Any other code
 * opens a public-details dialog seeded with the fragment's current public settings.
 */
package app.tournament

import android.view.View
import androidx.core.os.bundleOf

class EditDetailsClickListener(private val fragmentHolder : EditGameFragment, private val action : Int) : View.OnClickListener {
    override fun onClick(v : View?) {
        when(action) {
            0 -> {
                // The edit fragment is used through its EventFormFragment type to reach the recent
                // locations spinner.
                val b : EventFormFragment = fragmentHolder
                b.binding!!.recentLocationsSpinner.performSelectionClick()
            }
            else -> {
                val b = fragmentHolder

                val pub = b.publicSwitch().isChecked
                val showAdmin = b.publicShowAdmin
                val openAccess = b.publicOpenAccess
                val notiNearby = b.publicNotifyNearby
                // The nearby flag is the inverse of the original game's nearbyDisabled, not of any
                // edited value, while the other flags come from the fragment's current state.
                val beachTrue = !b.originalGame().nearbyDisabled

                PublicDetailsDialog().apply {
                    arguments = bundleOf("BV_SPUB" to pub, "BV_SSHOWP" to showAdmin, "BV_SOPENA" to openAccess, "BV_NNRBY" to notiNearby, "BV_NNRBYENBLD" to beachTrue)
                }.show(b.parentFragmentManager, "edit_game_pubdetails")
            }
        }
    }
}
