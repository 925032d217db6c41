/*
 * Reads the organization document at the owner's organizationPath, stores it on the owner as a
 * ClubInfo, and sets the owner's player group to the members of the subscription whose productId
 * matches orgSubscription. load suspends until the read completes, so it must be called from a
 * coroutine.
 */
package app.tournament

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.firebase.FirestoreProvider
import app.model2.ClubInfo
import app.tasks.PaneNavigator

class OrganizationLoadContinuation(val owner: OrgSubscriptionFragment) {
    suspend fun load() {
        val snapshot = PaneNavigator.awaitTask(FirestoreProvider.firestore().document(owner.organizationPath).get(), null)
        // A null snapshot throws here via !!.
        owner.organization = ClubInfo(snapshot!!)
        owner.organization.also {
            // When no subscription matches, or it has no members, the list is empty.
            var subscribers = it.subscriptions.firstOrNull { s -> s.productId == owner.orgSubscription.productId }?.members ?: emptyList()
            // Fall back to the monthly lessons members when the subscription has none of its own
            if (subscribers.isEmpty() && owner.orgSubscription.productId == owner.organization.monthlyLessonsStripeProductId) {
                subscribers = owner.organization.monthlyLessonsMembers
            }
            owner.setPlayerGroup(PlayerGroup(null, subscribers))
            (owner.binding!!.primaryView as ConstraintLayout).visibility = View.GONE
        }

    }
}
