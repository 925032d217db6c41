/*
 * Loads a group document and the signed-in user's member profile within it, then updates the event
 * details screen. It first reports whether the group has profiles, which sets canExport and clears
 * the menu. When profiles exist and the user is an attendee without a complete profile, it shows a
 * registration prompt. Every exit, including errors, marks the organizer state as loaded.
 */
package app.tournament

import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.forms.toInteger
import app.model2.OrganizationSubscription
import kotlinx.coroutines.tasks.await

class GroupLoader(
    private val host: EventDetailsFragment,
    private val groupPath: String,
) {
    suspend fun load() {
        val firestore = FirestoreProvider.firestore()
        try {
            // Reset first so any early return or failure leaves the user marked as not an
            // organizer.
            host.isOrganizer = false
            val groupSnap = firestore.document(groupPath).get().await()

            val groupData = groupSnap.data
            var hasProfiles = false
            if (groupData != null) {
                // The organization fields are parsed, but only the profiles flag is kept
                groupData["numFollowers"].toInteger()
                (groupData["details"] as? String ?: "details").replace("\\n", "\n")
                hasProfiles = groupData["hasProfiles"] as? Boolean ?: false
                groupData["monthlyLessonsFee"].toInteger()
                (groupData["subscriptions"] as? List<*>)?.mapNotNull { sub ->
                    val subMap = sub as Map<*, *>
                    OrganizationSubscription(
                        productId = subMap["productId"] as? String ?: return@mapNotNull null,
                        productTitle = subMap["productTitle"] as? String ?: return@mapNotNull null,
                        members = subMap["members"] as? List<String> ?: return@mapNotNull null,
                        forSale = subMap["forSale"] as? Boolean ?: true,
                    )
                }
            }

            host.canExport = hasProfiles
            host.clearMenu()
            // Groups without profiles stop here, after canExport and the menu are updated.
            if (!hasProfiles) return

            val currentUserPath = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
                FirestoreProvider.firestore().document(SignInHelpers.userDocPath!!)
            } else null
            // Signed-out users stop here, and finally still marks loading done.
            val currentUserId = currentUserPath?.id ?: return

            val memberSnap = firestore.document("$groupPath/profiles/$currentUserId").get().await()
            val memberData = memberSnap.data
            val hasMemberProfile = if (memberData != null) {
                val email = memberData["email"] as? String ?: ""
                val nameFirst = memberData["nameFirst"] as? String ?: ""
                val nameLast = memberData["nameLast"] as? String ?: ""
                val expLevel = memberData["expLevel"] as? String ?: ""
                val phone = memberData["phone"] as? String ?: ""
                val heardAboutUsVia = memberData["heardAboutUsVia"] as? String

                // A profile counts as complete only if the document exists and email, both names,
                // experience level and phone are all non-empty. heardAboutUsVia is read but not
                // required.
                memberSnap.exists() &&
                    email.isNotEmpty() &&
                    nameFirst.isNotEmpty() &&
                    nameLast.isNotEmpty() &&
                    expLevel.isNotEmpty() &&
                    phone.isNotEmpty()
            } else false

            // Attendees without a complete member profile are prompted to register
            if (hasMemberProfile) return

            val userPath = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
                FirestoreProvider.firestore().document(SignInHelpers.userDocPath!!)
            } else null

            val currentPath = userPath?.path
            // The prompt appears only when the user's path is among the event's attendee paths.
            // Only then is isOrganizer set to true.
            if (currentPath != null && host.event.sortedAttendeePaths().contains(currentPath)) {
                host.showRegistrationPrompt()
                host.isOrganizer = true
            }
        } catch (e: Exception) {
            // Loading errors are ignored
        } finally {
            // Runs on every exit path: normal completion, each early return and any caught
            // exception.
            host.organizerLoaded = true
        }
    }
}
