/*
 * Runs the decline confirmation as a dialog without a title bar. onCreate reads the event, and
 * onCreateView wraps the layout's button, spinner and error label in Views. onViewCreated wires
 * the button and fires a decline left pending. submitDecline swaps the button for the spinner and
 * locks outside taps; success closes the dialog, while failure goes through showError, which
 * restores both.
 */
package app.tournament

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import app.forms.getFirebaseAuth
import app.jalrivik.RequestSender
import app.model2.Event
import com.kg.torvevik.R

/**
 * Confirms declining the invite to an event (argument BV_GAME) through the "declineInvite"
 * callable; on success the event screen gets "declineDialog" with declined = true. For a canceled
 * event the decline is sent without asking (invitePending before the view exists).
 */
class DeclineInviteFragment : BaseDialogFragment() {
    class Views(root: View) {
        val confirmButton: Button = root.findViewById(R.id.confirmButton)
        val loadingView: ProgressBar = root.findViewById(R.id.loadingView)
        val errorText: TextView = root.findViewById(R.id.errorText)
    }

    lateinit var game: Event
    /**
     * Null before onCreateView and after onDestroyView. submitDecline and showError return early
     * then, so a request answered after the view is gone changes nothing.
     */
    var binding: Views? = null
    /** Set before the view exists: the decline is sent as soon as it does. */
    var invitePending = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before the dialog's content is set, which the fragment
        // does later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without BV_GAME the cast of null to Event throws, so the fragment needs that argument.
        game = arguments?.getParcelable<Event>("BV_GAME") as Event
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.decline_invite_dialog, container, false)
        binding = Views(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.confirmButton.setOnClickListener { submitDecline() }
        if (invitePending) {
            // Cleared first, so a view made again by this instance does not send a second decline.
            invitePending = false
            submitDecline()
        }
    }

    fun submitDecline() {
        val b = binding ?: return
        // Both a signed-in user and a user document path are needed; otherwise the error shows and
        // nothing is sent.
        if (getFirebaseAuth().currentUser == null || SignInHelpers.userDocPath == null) {
            showError("Unable to verify account.")
            return
        }
        b.loadingView.visibility = View.VISIBLE
        b.confirmButton.visibility = View.INVISIBLE
        dialog?.setCanceledOnTouchOutside(false)
        // The result goes out only while the fragment is still added. dismissAllowingStateLoss
        // also closes a dialog whose state was already saved. A failure value that is not a String
        // falls back to the default text in showError.
        RequestSender.sendRequest("declineInvite", mapOf("gamePath" to game.docPath),
            errorMessage = "Error while declining the invite.",
            onSuccess = {
                if (isAdded) parentFragmentManager.setFragmentResult("declineDialog", bundleOf("declined" to true))
                dismissAllowingStateLoss()
            },
            onFailure = { showError(it as? String) })
    }

    fun showError(message: String?) {
        val b = binding ?: return
        b.loadingView.visibility = View.INVISIBLE
        b.confirmButton.visibility = View.VISIBLE
        b.errorText.visibility = View.VISIBLE
        b.errorText.text = message ?: "Error while declining the invite."
        dialog?.setCanceledOnTouchOutside(true)
    }
}
