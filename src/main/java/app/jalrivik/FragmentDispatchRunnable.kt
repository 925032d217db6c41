/*
 * Runs one deferred call on the fragment manager's primary navigation fragment: mode 0 picks the
 * invites tab on an InvitesFragment, and any other mode opens user settings on a ProfileFragment.
 * A missing fragment or one of another type makes the run do nothing.
 */
package app.jalrivik

import app.tournament.InvitesFragment
import app.tournament.ProfileFragment
import com.kg.torvevik.MainActivity

/**
 * Calls into the primary navigation fragment if it is of the expected type.
 */
internal class FragmentDispatchRunnable(
    private val activity: MainActivity,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val f = activity.supportFragmentManager.primaryNavigationFragment as? InvitesFragment
                f?.selectInvitesTab()
            }
            else -> {
                (activity.supportFragmentManager.primaryNavigationFragment as? ProfileFragment)
                        ?.openUserSettings()
            }
        }
    }
}
