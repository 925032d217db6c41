/*
 * Lets an organizer act on another attendee of an event rather than on themselves. Leaving becomes
 * removing that attendee through the "leaveGame" callable. Labels are rewritten around the
 * attendee's username, and payment parameters carry the attendee's id as an override. leaveGame
 * checks the start time and the signed-in user, then locks the dialog with progress while the call
 * runs. On a map result it dismisses the dialog and calls handleRemove on the parent
 * EventAdminDialogFragment. showError drops back to the attending state and disables the remove
 * and co-organizer buttons.
 */
package app.tournament

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.firebase.FirestoreProvider
import com.google.firebase.firestore.DocumentReference
import io.ktor.utils.io.internal.p_2
import app.jalrivik.PlayerRepository
import app.dispatch.SignInHelpers
import app.forms.getFirebaseAuth

class AttendeeRemoveFragment : AttendeeFragment() {
    override fun leaveGame() {
        // The start check runs before any network work, so a started event stops here without
        // touching progress or cancelability.
        if (game.isStartedWithin(0)) {
            showError("Event has already started.")
            return
        }

        // The acting user's player document is resolved only when both an auth user and a stored
        // document path exist. Without it the removal cannot say who is acting.
        val playerRef = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) FirestoreProvider.getFirestore().document(SignInHelpers.userDocPath!!) else null
        if (playerRef == null) {
            showError("Unable to verify account.")
            return
        }

        // Progress shows and cancelling is blocked before the call. Both are restored first in
        // continueWith, whether the call succeeded or failed.
        setJoinProgress(true)
        setDialogCancelable(false)
        p_2.B().getHttpsCallable("leaveGame")
            .call(
                hashMapOf(
                    "gamePath" to game.docPath,
                    "playerPath" to playerRef.path,
                    "attendeePath" to attendee.playerPath,
                    "overridePlayerPath" to attendee.playerName,
                    "toInvitee" to binding!!.secondSwitch.isChecked,
                ).apply {
                    // notiUsername is added only when PlayerRepository returns a profile for the
                    // attendee; otherwise the key is absent from the request.
                    PlayerRepository.getPlayer(attendee.playerName)?.let { profile ->
                        this["notiUsername"] = profile.username
                    }
                }
            ).continueWith { task ->
                setJoinProgress(false)
                setDialogCancelable(true)
                try {
                    // Data that is not a map is turned into a failure by throwing. It then lands
                    // in the same catch as a failed task, where reading the result also throws.
                    task.result.data as? Map<String, Any?> ?: throw Exception()
                    dialog!!.dismiss()
                    Toast.makeText(requireContext(), "Event removed.", Toast.LENGTH_SHORT).show()
                    (parentFragment as EventAdminDialogFragment).handleRemove()
                } catch (e: Exception) {
                    showError("Unable to remove from event.")
                }
            }
    }

    override fun showLeaveState() {
        super.showLeaveState()
        dialogTitle.setText("Remove From Event")
        // The stepper text changes only when a profile is found; otherwise the superclass text
        // stays.
        PlayerRepository.getPlayer(attendee.playerName)?.let { profile ->
            binding!!.stepperLabelText.setText("Remove @${profile.username} from this event? You can keep them invited or remove them from the event entirely.")
        }
    }

    override fun showEditAttendanceLabel() {
        val attend = if (attendee.isPlaying) "Player" else "Spectator"
        dialogTitle.setText("Edit $attend Attendance")
    }

    override fun updateLeaveButton() {
        removePlayerButton.setText("Remove")
        val playerRef = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) FirestoreProvider.getFirestore().document(SignInHelpers.userDocPath!!) else null
        // Co-organizer controls appear only when the acting user passes the game's isInvited check
        // and the attendee is not the admin. The label switches to the undo wording when the
        // attendee also passes that check.
        if (game.isInvited(playerRef?.path)) {
            if (attendee.playerName != game.admin) {
                getMakeAdminButton().visibility = View.VISIBLE
                if (game.isInvited(attendee.playerName)) {
                    getMakeAdminButton().setText("Undo Co-Organizer")
                }
            }
        }
    }

    override fun getPlayerId(): String {
        return attendee.playerName
    }

    /**
     * Starts from the parent's parameters and sets overridePlayerPath to the attendee's id,
     * replacing any value the parent put there.
     */
    override fun buildPaymentParams(fromEventRef: DocumentReference?): Map<String, Any?> {
        val params = super.buildPaymentParams(fromEventRef).toMutableMap()
        params["overridePlayerPath"] = attendee.playerName
        PlayerRepository.getPlayer(attendee.playerName)?.let { profile ->
            params["notiUsername"] = profile.username
        }
        return params.toMap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PlayerRepository.getPlayer(attendee.playerName)?.let { profile ->
            binding!!.labelText.setText("@${profile.username} is bringing:")
        }
        binding!!.statusText.setText("Is spectating:")
        binding!!.titleText.setText("Attending as:")
        // The co-organizer button grants or removes co-organizer rights.
        getMakeAdminButton().setOnClickListener(app.clicks.ClickDispatcher(this, 18))
    }

    override fun onJoinClicked() {
        super.onJoinClicked()
        moreActionsContainer.visibility = View.GONE
    }

    /**
     * The attending state is restored before the error shows. The buttons are disabled afterwards,
     * so neither removal nor a co-organizer change can be retried from this dialog.
     */
    override fun showError(msg: String) {
        showAttendingState()
        super.showError(msg)
        removePlayerButton.isEnabled = false
        getMakeAdminButton().isEnabled = false
        moreActionsContainer.visibility = View.GONE
    }

    /** While a callable runs, progress shows and the dialog cannot be cancelled. */
    fun setBusy(busy: Boolean) {
        setJoinProgress(busy)
        setDialogCancelable(!busy)
    }

    /** A removal or an admin change went through: progress ends and the dialog closes. */
    fun onActionSucceeded() {
        // Cancelability is restored before dismissing. The safe call tolerates a dialog that is
        // already gone.
        setBusy(false)
        dialog?.dismiss()
    }
}
