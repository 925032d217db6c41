/*
 * When invoked with a result value, ResultCallback acts on the dialog and the event-details
 * fragment it holds, choosing its action by kind.
 */
package app.tournament

import android.os.Handler
import android.os.Looper
import app.jalrivik.ExportHelpers
import app.task.TaskRunnable

class ResultCallback(
    val dialog: MessageDialogFragment,
    val owner: EventDetailsFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 0 ignores the value and does not dismiss the dialog. It posts TaskRunnable(2,
        // dialog, owner) to the main looper after 500 ms.
        val result = value as Map<*, *>?
        when (kind) {
            0 -> Handler(Looper.getMainLooper()).postDelayed(
                TaskRunnable(2, dialog, owner),
                500L
            )
            1 -> {
                dialog.dismiss()
                owner.reloadChat(false)
            }
            else -> {
                dialog.dismiss()
                // After dismissing, the export runs only if the map holds a String under "result".
                // Otherwise the call returns silently.
                val subject = result?.get("result") as? String ?: return
                ExportHelpers.exportGame(owner.event, -1000, "Participant-Data", subject, owner)
            }
        }
    }
}
