/*
 * Fetches each group document by path, one after another, and rebuilds the owner's organization
 * picker from the handles it reads. Each id adds exactly one entry to names: the handle, "handle"
 * when that field is not a string, "" when the document has no data, or "???" when the fetch or
 * parse throws. orgMap maps each handle to its document path. If the new list equals owner.notices
 * the picker is left alone. Otherwise the names, adapter and selection are rebuilt and notices is
 * updated. Because it touches the owner's views after suspending, it needs a context that resumes
 * on the main thread.
 */
package app.tournament

import android.widget.AutoCompleteTextView
import app.firebase.FirestoreProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import app.model2.OrganizationSubscription
import util.Utils

/** Loads the handles of the given groups and fills the organization picker with them. */
class GroupsLoadContinuation(
    private val ids: List<String>,
    private val owner: EventFormFragment,
) {
    /**
     * Being an operator invoke, an instance is called like a suspend function, and each document
     * fetch suspends in turn.
     */
    suspend operator fun invoke() {
        val firestore = FirestoreProvider.getFirestore()
        val names = mutableListOf<String>()
        for (id in ids) {
            try {
                val docSnap = firestore.document(id).get().await()!!
                // name holds the document path, not a display name; it is the value stored against
                // the handle in orgMap.
                val name = docSnap.reference.path
                val data = docSnap.data

                val handle: String
                if (data != null) {
                    val handleRaw = data["handle"]
                    val hasName = data["name"] is String
                    val followers = Utils.parseNumber(data["numFollowers"])
                    val hasAdmins = data["admins"] is List<*>
                    val details = data["details"] as? String ?: "details"
                    details.replace("\\n", "\n")
                    val hasImgStoragePaths = data["imgStoragePaths"] is List<*>
                    val hasProfiles = data["hasProfiles"] is Boolean
                    val hasStripeAccountId = data["stripeAccountId"] is String

                    val rawLessonsFee = Utils.parseNumber(data["monthlyLessonsFee"])
                    val hasLessonsProductId = data["monthlyLessonsStripeProductId"] is String
                    val hasLessonsMembers = data["monthlyLessonsMembers"] is List<*>

                    val rawSubscriptions = data["subscriptions"] as? List<*>
                    // Entries missing productId, productTitle or members are dropped, and forSale
                    // defaults to true. An entry that is not a map throws at the cast, which sends
                    // this whole group to the "???" branch.
                    val subscriptions = rawSubscriptions?.mapNotNull { rawMap ->
                        val map = rawMap as Map<String, Any?>
                        val productId = map["productId"] as? String
                        val productTitle = map["productTitle"] as? String
                        val members = map["members"] as? List<String>
                        val forSale = map["forSale"] as? Boolean ?: true
                        if (productId == null || productTitle == null || members == null) {
                            null
                        } else {
                            OrganizationSubscription(
                                productId = productId,
                                productTitle = productTitle,
                                members = members,
                                forSale = forSale,
                            )
                        }
                    }

                    handle = handleRaw as? String ?: "handle"
                } else {
                    handle = ""
                }

                names.add(handle)
                // A repeated handle overwrites the earlier path. "???" entries get no orgMap
                // entry.
                owner.orgMap[handle] = name
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the generic catch below does not swallow it and keep
                // looping.
                throw e
            } catch (_: Exception) {
                names.add("???")
            }
        }

        // Kotlin list equality is structural, so an identical result from a previous run skips the
        // rebuild.
        if (names == owner.notices) {
            return
        }

        owner.orgNames.clear()
        owner.orgNames.addAll(names)
        // For names ["a","b"] the adapter shows ["None","@a","@b"] and orgNames becomes
        // [null,"a","b"]. The positions of the two lists line up.
        val list = names.map { name -> "@$name" }.toMutableList()
        list.add(0, "None")
        owner.orgNames.add(0, null)

        val adapter = HighlightArrayAdapter(owner.requireContext(), list)
        (owner.orgSelectLayout.editText as? AutoCompleteTextView)?.setAdapter(adapter)

        // The restore receives names without the leading None entry.
        owner.restoreOrganization(names, owner.orgMap)
        owner.orgSelectLayout.requestFocus()
        owner.notices = names
    }
}
