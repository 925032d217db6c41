package app.tasks

import app.tournament.ConfirmDialog
import app.tournament.EditGameFragment
import app.tournament.MessageDialogFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.kg.torvevik.MainActivity
import com.kg.torvevik.ui.SubmitEventActivity
import com.kg.torvevik.ui.UserSettingsActivity

/**
 * Ends the player-deleteAccount call sent from the settings' delete confirm dialog (kind 28): on
 * success the user is logged out (the dialog closes); on failure the dialog, when there is one,
 * shows the error. Also ends the gamecreateedit-editGame call of the edit form (kind 21): on
 * success the dialog closes and the form is popped (or its own screen closed); on failure the
 * dialog shows the error. Ends the extevents-submitEventOrLesson call of the event submission
 * screen (kind 27): the dialog tells the outcome.
 */
class ConversationTaskListener private constructor(
    private val dialog: ConfirmDialog?,
    private val activity: UserSettingsActivity?,
    private val editDialog: MessageDialogFragment?,
    private val editForm: EditGameFragment?,
    private val submitScreen: SubmitEventActivity? = null,
) : Continuation<HttpsCallableResult, Unit> {
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int, dialog: ConfirmDialog?, activity: UserSettingsActivity) :
        this(dialog, activity, null, null)

    constructor(@Suppress("UNUSED_PARAMETER") kind: Int, dialog: MessageDialogFragment, form: EditGameFragment) :
        this(null, null, dialog, form)

    constructor(@Suppress("UNUSED_PARAMETER") kind: Int, dialog: MessageDialogFragment, screen: SubmitEventActivity) :
        this(null, null, dialog, null, screen)

    override fun then(task: Task<HttpsCallableResult>) {
        if (submitScreen != null) {
            editDialog?.showMessage(if (task.isSuccessful) "Thank you! Your submission will be reviewed."
                else task.exception?.message ?: "Error while submitting.")
            return
        }
        if (editForm != null) {
            if (!task.isSuccessful) {
                editDialog?.showMessage(task.exception?.message ?: "Error while saving the event.")
                return
            }
            editDialog?.dismissAllowingStateLoss()
            // Inside MainActivity the form is popped; the edit screen (EditGameActivity) closes.
            (editForm.activity as? MainActivity)?.popBackTo(editForm) ?: editForm.activity?.finish()
            return
        }
        if (!task.isSuccessful) {
            dialog?.showMessage(task.exception?.message ?: "Error while deleting the account.")
            return
        }
        activity!!.handleLogout(dialog)
    }
}
