/*
 * Shows a title-less dialog for naming a player list. It creates a new list, or edits the name of
 * a PlayerList passed in the arguments. onCreateView binds the layout into an EditFormBinding,
 * which stays valid until onDestroyView. onViewCreated switches the texts for edit mode and wires
 * the action button. submitList checks the name and the signed-in user, puts the form into a busy
 * state and calls a server function whose task continues into ConversationTaskListener. showError
 * puts the form into an error state, in which the next submitList call just closes the dialog.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.y_2
import androidx.viewbinding.ViewBindings
import app.binding.EditFormBinding
import app.clicks.ClickDispatcher
import app.model2.PlayerList
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import store.DocumentRef
import tasks.ConversationTaskListener

open class EditPlayerListDialog : y_2() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! access below, including
     * all the getters, therefore throws if it runs while no view exists.
     */
    private var binding: EditFormBinding? = null
    /**
     * A non-null value means edit mode. It is read once in onCreate from the arguments under
     * ARG_EXISTING_LIST.
     */
    private var existingList: PlayerList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        existingList = getArguments()?.getParcelable(ARG_EXISTING_LIST)
    }

    /**
     * Takes the Dialog built by the superclass and removes its title bar before it is shown.
     */
    final override fun L(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.L(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(2131558474, viewGroup, false)
        // Binds the required views; throws if any of them is missing
        var missingId: Int = 2131362190
        // missingId is set to each ID just before that view is looked up. When a lookup returns
        // null, the exception at the end names the first view that failed. Three of the lookups
        // are checked only for presence and are not passed into the binding.
        val actionButton: Button? = ViewBindings.findChildViewById(view, 2131362190)
        if (actionButton != null) {
            missingId = 2131362361
            val labelView: TextView? = ViewBindings.findChildViewById(view, 2131362361)
            if (labelView != null) {
                missingId = 2131362362
                val contentView: ConstraintLayout? = ViewBindings.findChildViewById(view, 2131362362)
                if (contentView != null) {
                    missingId = 2131362403
                    val progressView: TextView? = ViewBindings.findChildViewById(view, 2131362403)
                    if (progressView != null) {
                        missingId = 2131362628
                        val scrollView: TextInputEditText? = ViewBindings.findChildViewById(view, 2131362628)
                        if (scrollView != null) {
                            missingId = 2131362629
                            if (ViewBindings.findChildViewById<TextInputLayout>(view, 2131362629) != null) {
                                missingId = 2131362639
                                val fourthView: ConstraintLayout? = ViewBindings.findChildViewById(view, 2131362639)
                                if (fourthView != null) {
                                    missingId = 2131363015
                                    if (ViewBindings.findChildViewById<ProgressBar>(view, 2131363015) != null) {
                                        missingId = 2131363379
                                        if (ViewBindings.findChildViewById<View>(view, 2131363379) != null) {
                                            missingId = 2131363383
                                            val fifthView: TextView? = ViewBindings.findChildViewById(view, 2131363383)
                                            if (fifthView != null) {
                                                // The inflated root itself must be a
                                                // ConstraintLayout, otherwise this cast throws.
                                                val root: ConstraintLayout = view as ConstraintLayout
                                                binding = EditFormBinding(
                                                    root, actionButton, labelView, contentView, progressView,
                                                    scrollView, fourthView, fifthView, 1
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups above returned null. getResourceName turns
        // missingId into a readable resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.getResources().getResourceName(missingId)
        )
    }

    final override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In edit mode the title reads "Edit Player List", the button reads "Save" and the name
        // field is prefilled with the existing list's name.
        if (existingList != null) {
            (binding!!.fifthView as TextView).text = "Edit Player List"
            binding!!.actionButton.text = "Save"
            (binding!!.scrollView as TextInputEditText).setText(existingList!!.name)
        }

        binding!!.actionButton
            .setOnClickListener(ClickDispatcher(this, 15))
    }

    /**
     * These properties expose the bound views by role. inputField is the same view as
     * listNameInput.
     */
    val errorMsgCoverView: ConstraintLayout
        get() = binding!!.contentView as ConstraintLayout

    val fieldInputLabel: TextView
        get() = binding!!.progressView as TextView
    val createButton: Button
        get() = binding!!.actionButton
    val listNameInput: TextInputEditText
        get() = binding!!.scrollView as TextInputEditText
    val inputField: TextInputEditText
        get() = listNameInput
    val titleLabel: TextView
        get() = binding!!.fifthView as TextView

    open fun submitList() {
        // A visible error cover means showError ran earlier. The call then only dismisses the
        // dialog, so after any error the dialog must be reopened to try again.
        if (binding!!.contentView.visibility == View.VISIBLE) {
            dismiss()
            return
        }

        // Surrounding whitespace is trimmed. " Team A " is sent as "Team A", and a name made only
        // of spaces becomes empty and is rejected.
        val playerListName: String = listNameInput.getText().toString().trim()
        if (playerListName.isBlank()) {
            showError("Name cannot be empty.")
            return
        }

        // A document reference is built only when there is a Firebase user and a stored user
        // document path. If either is missing, the result is null and the account error below is
        // shown.
        val signedInUser: DocumentRef? =
            if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
                FirestoreProvider.getFirestore().b(SignInHelpers.userDocPath!!)
            } else {
                null
            }
        if (signedInUser == null) {
            showError("Unable to verify account.")
            return
        }
        // disable and progress
        binding!!.fourthView.visibility = View.VISIBLE
        // Hiding the button blocks a second submission while the call runs. Turning off
        // outside-touch cancel keeps a stray tap from closing the dialog mid-call.
        binding!!.actionButton.visibility = View.INVISIBLE
        if (this.dialog != null) {
            this.dialog!!.setCanceledOnTouchOutside(false)
        }

        val params: HashMap<String, Any?> =
            hashMapOf(
                "playerPath" to signedInUser.path,
                "name" to playerListName
            )
        // Only edit mode adds existingListPath. Otherwise the request carries just playerPath and
        // name.
        if (existingList != null) {
            params.put("existingListPath", existingList!!.path)
        }
        // The task result goes to ConversationTaskListener, which receives the trimmed name, code
        // 15 and this dialog.
        io.ktor.utils.io.internal.p_2.B()
            .callFunction("playerlists-addOrEditList").withData(params).continueWith(
                ConversationTaskListener(playerListName, 15, this)
            )
    }

    /**
     * Undoes the busy state set by submitList: it hides the progress view and shows the error
     * cover with the message. The button becomes a visible "OK" and outside touches can cancel
     * again. Because the cover is now visible, the next submitList call just dismisses.
     */
    fun showError(error: String?) {
        binding!!.fourthView.visibility = View.INVISIBLE
        binding!!.contentView.visibility = View.VISIBLE
        (binding!!.labelView as TextView).text = error
        binding!!.actionButton.setText("OK")
        binding!!.actionButton.visibility = View.VISIBLE
        if (this.dialog != null) {
            this.dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    companion object {
        /**
         * Argument key under which the PlayerList to edit is stored as a Parcelable.
         */
        private const val ARG_EXISTING_LIST = "BV_PLIST"
    }
}
