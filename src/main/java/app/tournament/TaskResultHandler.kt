/*
 * Handles completed lookups of badge records for a badge detail dialog, with kind choosing the
 * job. Kind 0 fills the dialog from the main badge record. For a newly earned badge it marks the
 * badge as seen; for the signed-in user's own player it starts a check for the next tier. Any
 * other kind collects one tier badge per completed task into owner.pendingBadges. Once the
 * expected count has arrived, it draws them all as rows in owner.stackView where the progress bar
 * was. Both paths read and write owner fields directly and dereference owner.binding with !!.
 */
package app.tournament

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.jalrivik.BeachDataCache
import app.jalrivik.PlayerPhotoSource
import app.dispatch.SignInHelpers
import app.model2.Achievement
import app.ui.listeners.ImageViewTarget
import app.util.FailureHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FieldValue
import io.ktor.utils.io.z_2

class TaskResultHandler(val owner: BadgeDetailFragment, val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (kind != 0) {
            // A failed task counts as a missing record and adds nothing, so the expected count is
            // then never reached.
            val result = if (task.isSuccessful) task.result as ApiResponse? else null
            if (result?.exists() == true) {
                owner.pendingBadges.add(Achievement(result))
                // The badge is stored before this check, so a detached fragment still collects
                // results but draws nothing.
                if (owner.context == null) return
                // The expected count comes from the last digit of badgeId: for example, 1054 gives
                // 4 - 1 = 3 results. Rows are drawn only when the size equals this exactly, so
                // drawing happens once.
                val expectedCount = owner.badgeId % 10 - 1
                if (owner.pendingBadges.size != expectedCount) return
                // Tasks can finish in any order, so the collected badges are sorted by id before
                // layout. Entries with a null id sort first.
                owner.pendingBadges.sortWith(compareBy { it?.id })
                owner.binding!!.progressBar.visibility = View.GONE
                val stack = owner.stackView
                // Each row is inserted at the hidden bar's position and index then advances, so
                // the rows appear in sorted order ahead of the bar.
                var index = stack.indexOfChild(owner.binding!!.progressBar)
                val density = owner.requireContext().resources.displayMetrics.density
                for (badge in owner.pendingBadges.filterNotNull()) {
                    val container = LinearLayout(owner.requireContext())
                    owner.stackView.addView(container, index)
                    // layoutParams exist only after addView, so sizes are set after adding. The
                    // LinearLayout.LayoutParams cast assumes stackView is a LinearLayout.
                    container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    (container.layoutParams as LinearLayout.LayoutParams).topMargin =
                        (owner.requireContext().resources.displayMetrics.density * 10).toInt()
                    val imageView = ImageView(owner.requireContext())
                    PlayerPhotoSource.instance.loadBitmap(
                        badge.path, ImageViewTarget(imageView, 1)
                    )
                    container.addView(imageView)
                    // Sizes are in dp: at density 2.0 the icon is 120 by 120 pixels and the
                    // margins 20 and 12 pixels.
                    imageView.layoutParams.width = (density * 60).toInt()
                    imageView.layoutParams.height = (60 * density).toInt()
                    val nameText = TextView(owner.requireContext())
                    container.addView(nameText)
                    (nameText.layoutParams as LinearLayout.LayoutParams).topMargin =
                        (density * 10).toInt()
                    (nameText.layoutParams as LinearLayout.LayoutParams).marginStart =
                        (density * 6).toInt()
                    nameText.text = badge.name
                    nameText.textSize = 15f
                    // When the player's lastIsMale returns false and the badge has an fname, that
                    // text replaces the name. A null player keeps the name.
                    if (owner.player?.lastIsMale() == false) {
                        val fname = badge.fname
                        if (fname != null) {
                            nameText.text = fname
                        }
                    }
                    index++
                }
            }
            return
        }
        // Kind 0 path: once the lookup has finished, the dialog can be closed by tapping outside,
        // whether or not it succeeded.
        owner.dialog?.setCanceledOnTouchOutside(true)
        owner.binding!!.infoText.visibility = View.INVISIBLE
        val result = if (task.isSuccessful) task.result as ApiResponse? else null
        if (result?.exists() == true) {
            owner.badgeData = Achievement(result)
            // For a newly earned badge, badgeId is removed from the user document's badgesUnseen
            // array and from both cache lists. Without a signed-in user or userDocPath, the remote
            // update is skipped but the cache is still cleared.
            if (owner.newlyEarned) {
                owner.binding!!.searchInput.visibility = View.VISIBLE
                val activity = getFirebaseAuth().currentUser
                val userAlias = SignInHelpers.userDocPath
                val playerDocRef =
                    if (activity != null && userAlias != null)
                        getFirestore().document(userAlias)
                    else
                        null
                playerDocRef?.update("badgesUnseen", FieldValue.arrayRemove(owner.badgeId))
                val badgeId = owner.badgeId
                BeachDataCache.seenIds.removeAll { it == badgeId }
                // pendingHits entries are compared as numbers, so entries that are not a Number
                // are always kept.
                BeachDataCache.pendingHits = BeachDataCache.pendingHits.filter { (it as? Number)?.toInt() != badgeId }
            } else {
                val playerPath = owner.player?.path
                val userAlias = SignInHelpers.userDocPath
                val userDocRef =
                    if (getFirebaseAuth().currentUser != null && userAlias != null)
                        getFirestore().document(userAlias)
                    else
                        null
                // The next-tier check runs only when the shown player's path equals the signed-in
                // user's document path. Two null paths also compare equal here.
                if (playerPath == userDocRef?.path) {
                    val badgeLevel = owner.badgeData?.nextTierNumber
                    if (badgeLevel != null) {
                        val counterName = owner.badgeData?.progressCounterName
                        // A single progressCounterName is used first, otherwise the
                        // progressCounterNames list. With neither, no check is made; both calls go
                        // through z_2.r.
                        if (counterName != null) {
                            z_2.r { BadgeAwarder.checkAndDisplayNewBadge(counterName, owner, badgeLevel) }
                        } else owner.badgeData?.progressCounterNames?.let {
                            z_2.r { BadgeAwarder.checkAndDisplayNewBadge(it, owner, badgeLevel) }
                        }
                    }
                }
            }
            // The heading uses the badge name, replaced by fname under the same lastIsMale rule as
            // the tier rows; the description goes into destButton.
            owner.binding!!.headerText.text = owner.badgeData?.name
            if (owner.player?.lastIsMale() == false) {
                val fname = owner.badgeData?.fname
                if (fname != null) {
                    owner.binding!!.headerText.text = fname
                }
            }
            (owner.binding!!.destButton as TextView).text = owner.badgeData?.description
            val badge = owner.badgeData
            // An extra lookup happens only for badgeId 1050. The player path loses its first
            // segment, so a/b becomes b, and playerhistory/b is read so its createdDate can be
            // shown as "since …".
            if (badge != null && badge.id >= 1000 && owner.player != null && owner.badgeId == 1050) {
                val path = owner.player!!.path.substring(owner.player!!.path.indexOf('/') + 1)
                val documentRef = getFirestore().document("playerhistory/$path")
                // Failures of this read go to FailureHandler(8); success makes searchInput visible
                // even if it was hidden before.
                documentRef.get().addOnSuccessListener { docSnapshot ->
                    val createdDate = docSnapshot.getString("createdDate")
                    owner.binding!!.searchInput.visibility = View.VISIBLE
                    (owner.binding!!.searchInput as TextView).text = "since $createdDate"
                }.addOnFailureListener(FailureHandler(8))
            }
        } else {
            // A failed or missing record shows leftButton and an error text. A newly earned badge
            // is still removed from both cache lists, but badgesUnseen in the user document is
            // left unchanged.
            owner.binding!!.leftButton.visibility = View.VISIBLE
            (owner.binding!!.rightButton as TextView).text = "Failed to load badge details."
            if (owner.newlyEarned) {
                val badgeId = owner.badgeId
                BeachDataCache.seenIds.removeAll { it == badgeId }
                BeachDataCache.pendingHits = BeachDataCache.pendingHits.filter { (it as? Number)?.toInt() != badgeId }
            }
        }
    }
}
