/*
 * Asks the user to confirm leaving a game, then invokes a server callable named leaveGame to
 * remove the player. The game comes from the BV_GAME argument. The leave starts either from the
 * confirm button or, if autoLeave was set before the view was created, straight away in
 * onViewCreated. While the call runs, the progress view is shown and outside taps cannot cancel
 * the dialog. The outcome goes to a TaskContinuation together with the invitation flag.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.tournament

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.auth.AuthManager
import app.binding.ListPanelBinding
import app.firebase.FirestoreProvider
import app.model2.Game
import app.dispatch.SignInHelpers as UserSession
import app.tasks.TaskContinuation

/**
 * Dialog fragment for confirming leaving game.
 */
class LeaveGameDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Drops the dialog's title bar so only the inflated panel is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    //game passed in through the arguments
    lateinit var game: Game

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = arguments
        // BV_GAME is required, because a missing argument makes this cast throw.
        game = data?.getParcelable<Game>("BV_GAME") as Game
    }

    var binding: ListPanelBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = ListPanelBinding.inflate(inflater, container, false).also { binding = it }
        return v.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In auto mode the switch is forced off first, so the request is sent with toInvitee set
        // to false.
        if (autoLeave) {
            (binding!!.headerView as Switch).isChecked = false
            leaveGame()
            // Cleared after use, so a later onViewCreated on this instance shows the normal
            // confirm flow instead of leaving again.
            autoLeave = false
            return
        }
        confirmButton.setOnClickListener {
            leaveGame()
        }
    }

    /**
     * The layout's footerView must be a Button, or this cast throws.
     */
    val confirmButton: Button get() {
        return binding!!.footerView as Button
    }


    var autoLeave = false

    fun leaveGame() {
        // When game.isStartedWithin(0) holds, no server call is made and the error panel is shown
        // instead.
        if (game.isStartedWithin(0)) {
            showError("Event has already started.")
             return
        }

        val player = if (AuthManager.getInstance().currentUser != null && UserSession.userDocPath != null) {
            FirestoreProvider.firestore().b(UserSession.userDocPath!!)
        } else {
            null
        }

        if (player == null) {
            showError("Unable to verify account.")
            return
        }

        binding!!.primaryView.visibility = View.VISIBLE
        confirmButton.visibility = View.INVISIBLE
        // Blocks outside-tap dismissal while the call runs. showError turns it back on.
        dialog?.setCanceledOnTouchOutside(false)

        // The switch state becomes toInvitee in the request and is also handed to the
        // continuation.
        val invitationOnly = (binding!!.headerView as Switch).isChecked

        io.ktor.utils.io.internal.p_2.B().getHttpsCallable("leaveGame")
            .call(hashMapOf(
                "gamePath" to game.docPath,
                "playerPath" to player.path,
                "toInvitee" to invitationOnly
            ))
            .continueWith(TaskContinuation(1, this, invitationOnly))
    }

    /**
     * The confirm button is hidden here as well, so after an error the dialog can only be
     * dismissed, not retried.
     */
    fun showError(errorMsg: String?) {
        binding!!.primaryView.visibility = View.INVISIBLE
        binding!!.tertiaryView.visibility = View.VISIBLE
        confirmButton.visibility = View.INVISIBLE
        (binding!!.secondaryView as TextView).apply {
            text = errorMsg
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

}
