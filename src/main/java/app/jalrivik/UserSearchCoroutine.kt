package app.jalrivik

import com.kg.torvevik.R
import app.events.ui.OrganizationFragment
import app.firebase.FirestoreProvider
import app.tournament.MessageDialogFragment
import bundles.BundleUtils
import com.kg.torvevik.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * Opens the player or organization matching the handle, or shows an error.
 */
suspend fun searchUser(
    username: String,
    host: MessageDialogFragment,
    activity: MainActivity
) {
    // Search for user by username
    try {
        // Players are matched on the uppercased name. Organizations, below, are matched on the
        // lowercased handle.
        val firestore = FirestoreProvider.getFirestore()
        val result = firestore.collection("players")
            .whereEqualTo("searchusername", username.uppercase())
            .get().await()
        // Zero or several matches fall through to the organization search.
        if (result.count() == 1) {
            val path = result.documents.firstOrNull()?.reference?.path
            if (path != null) {
                // Found the user
                host.dismiss()
                // Open the player profile
                activity.openPlayerProfile(path)
                // Returning here skips the organization lookup.
                return
            }
        }

        val result2 = firestore.collection("organizations")
            .whereEqualTo(
                "handle",
                username.lowercase()
            )
            .get().await()
        // Only an exact single match opens. Otherwise the "not found" error is shown.
        if (result2.count() == 1) {
            val path = result2.documents.firstOrNull()?.reference?.path
            if (path != null) {
                // Found the organization
                host.dismiss()
                val f = OrganizationFragment().apply {
                    arguments = BundleUtils.bundleOf("BV_ORGDOCPATH" to path)
                }
                activity.apply {
                    // Selects the Explore tab (where a found player opens too) only when it is not already selected.
                    if (bottomNav.selectedItemId != R.id.menu_explore) {
                        bottomNav.selectedItemId = R.id.menu_explore
                    }
                    // Clear anything on top and reset to root
                    popToRoot()
                    // Open the organization
                    pushFragment(f)
                }
                // popToRoot runs before pushFragment, so the organization sits directly on the tab
                // root.
                return
            }
        }

        // Nothing found
        host.showError("Could not find @$username")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Error searching for user
        host.showError("Could not find @$username $e")
    }
}
