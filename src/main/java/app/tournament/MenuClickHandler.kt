package app.tournament

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.MenuItem
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.dialogs.newInfoDialog

/**
 * Handles menu item clicks on an ExploreFragment, with the action code choosing the behaviour.
 * Code 0 shows help text and code 1 opens the app's system settings. Every other code switches
 * between map and list. Every branch returns true, so each click counts as consumed.
 */
class MenuClickHandler(private val action: Int,
                       private val ownerFragment: ExploreFragment): MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (action) {
            0 -> {
                newInfoDialog(
                    "Use the search bar to find users, courts, and more. " +
                            "Toggle between the map of courts and the list of public events using the button at the top-right.\n\n" +
                        "Before playing with anyone new in person, remember to exercise good judgment and only meet in public, known locations.",
                    "Explore").show(ownerFragment.parentFragmentManager, "fg_helpinfo")
                true
            }
            1 -> {
                ownerFragment.run {
                    // Opens the system app details screen for this package, built from the
                    // context's package name.
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().packageName, null)
                        )
                    )
                }
                // Tells observers to reload everything as soon as startActivity returns, not when
                // the user comes back from settings.
                ObserverRegistry.notifyObservers(EventType.RELOAD_ALL, null)
                true
            }
            // Code 2 and the else branch behave the same way.
            2 -> {
                ownerFragment.toggleMapList()
                true
            }
            else -> {
                ownerFragment.toggleMapList()
                true
            }
        }
    }
}
