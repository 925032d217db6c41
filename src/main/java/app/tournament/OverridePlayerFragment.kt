/*
 * Reuses the join dialog to confirm attendance for a waitlisted player passed in the arguments. It
 * turns off the payment intent, gives that player's path as the player id and adds it to the
 * payment params, and relabels the view. The remove button runs a game transaction that takes the
 * player's path out of the current waitlist and spectator arrays.
 */
package app.tournament

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.model2.PlayerProfile
import com.google.firebase.firestore.FieldValue
import database.DocumentRef

class OverridePlayerFragment : JoinGameDialog() {
    lateinit var overridePlayer:PlayerProfile

    override fun updateButtonVisibility() {
    }

    override fun shouldCreatePaymentIntent(): Boolean {
        return false
    }

    override fun getPlayerId(): String {
        return overridePlayer.path
    }

    override fun buildPaymentParams(doc: DocumentRef?): Map<String, Any?> {
        // Extends the parent's params with overridePlayerPath and returns them as a read-only map.
        val params = super.buildPaymentParams(doc).toMutableMap()
        params.put("overridePlayerPath", overridePlayer.path)
        return params.toMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses an empty PlayerProfile when the argument is missing.
        overridePlayer = arguments?.getParcelable<PlayerProfile>("BV_PLYR") ?: PlayerProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogTitle.text = "Move Waitlister"
        binding!!.labelText.text = "@" + overridePlayer.username + " is bringing:"
        joinButton.text = "Confirm Attendance"
        moreActionsContainer.visibility = View.VISIBLE
        var params = joinButton.layoutParams as ConstraintLayout.LayoutParams
        // The margin is 5dp converted to pixels using the screen density.
        params.bottomMargin = (requireContext().resources.displayMetrics.density * 5 + 0.5f).toInt()
        removePlayerButton.text = "Remove From Waitlist"
        binding!!.statusText.text = "Is spectating:"
        binding!!.titleText.text = "Attending as:"
        removePlayerButton.setOnClickListener {
            // Both field names add the game's current list suffix; Firestore's arrayRemove drops
            // every copy of the path and leaves an array without it unchanged.
            Transaction.transactWithGame(game!!) {
                val result = it.update(game!!.docRef!!,
                    mapOf(
                        "${GameKeys.waitList}${game!!.findCurrentListSuffix()}" to FieldValue.arrayRemove(overridePlayer.path),
                        "${GameKeys.spectatorList}${game!!.findCurrentListSuffix()}" to FieldValue.arrayRemove(overridePlayer.path)
                    )
                )
                return@transactWithGame TransactionResult.fromFirebaseResult(result)
            }
        }
    }
}
