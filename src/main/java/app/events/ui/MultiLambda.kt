package app.events.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import app.jalrivik.exportCsv
import app.tournament.MessageDialogFragment

/**
 * The organization's participant data came back: the waiting dialog closes and the CSV under
 * "result" is shared as "<organization name>_Participant-Data.csv". Nothing is shared when the
 * result holds no string.
 */
class MultiLambda(
    private val dialog: MessageDialogFragment,
    private val model: GameDetailFragment,
    private val context: Context,
    private val onShowDialog: (MessageDialogFragment) -> Unit,
    private val onStartActivity: (Intent?) -> Unit,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        dialog.dismiss()
        val csv = (value as? Map<*, *>)?.get("result") as? String ?: return
        // The page's dialog callback shows any dialog fragment; an export error comes as a plain one.
        @Suppress("UNCHECKED_CAST")
        exportCsv(model.info?.name ?: "Organization", "Participant-Data", csv, context,
            onShowDialog as (DialogFragment) -> Unit, onStartActivity)
    }
}
