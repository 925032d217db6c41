/*
 * Reports a failed call on a message dialog according to kind. Most kinds show the error, cast to
 * a nullable String, or a fixed fallback text when it is null. The other kinds either dismiss the
 * dialog or post a DelayedRefresh to the main looper.
 */
package app.events.ui

import android.os.Handler
import android.os.Looper
import app.tournament.DelayedRefresh
import app.tournament.MessageDialogFragment

class ErrorMessageHandler(private val msgDlg: MessageDialogFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        when (kind) {
            // A non-null error that is not a String makes the cast throw ClassCastException, here
            // and in every other kind that casts.
            0 -> msgDlg.showError(error as String? ?: "Failed to generate participants data.")
            // Kinds with an empty fallback show an empty message when error is null.
            1 -> msgDlg.showError(error as String? ?: "")
            2 -> msgDlg.showError(error as String? ?: "Error while adding coaches.")
            3 -> msgDlg.showError(error as String? ?: "Error while adding payment skippers.")
            4 -> msgDlg.showError(error as String? ?: "Failed to edit division.")
            5 -> msgDlg.showError(error as String? ?: "")
            // Kinds 6, 9, 21 and 27 ignore the error and only dismiss the dialog.
            6 -> msgDlg.dismiss()
            7 -> msgDlg.showError(error as String? ?: "Could not remove coach.")
            8 -> msgDlg.showError(error as String? ?: "Could not adjust waitlist.")
            9 -> msgDlg.dismiss()
            10 -> msgDlg.showError(error as String? ?: "Could not add division.")
            11 -> msgDlg.showError(error as String? ?: "Could not create test event copy.")
            12 -> {
                msgDlg.showError(error as String? ?: "Error while joining waitlist.")
                // Only kind 12 also sets notifyOnClose after showing the error.
                msgDlg.notifyOnClose = true
            }
            // Kind 13 shows the same fallback as kind 0.
            13 -> msgDlg.showError(error as String? ?: "Failed to generate participants data.")
            14 -> {
                // Delayed dismissals run on the main looper: kinds 14 and 23 and unknown kinds
                // after 500 ms, kind 19 after 1000 ms.
                Handler(Looper.getMainLooper()).postDelayed(DelayedRefresh(msgDlg, 0),500)
            }
            15 -> msgDlg.showError(error as String? ?: "")
            16 -> msgDlg.showError(error as String? ?: "")
            // Kind 17 ignores the error and always shows this same text.
            17 -> msgDlg.showError("Successfully swapped!")
            18 -> msgDlg.showError(error as String? ?: "")
            19 -> {
                // Each delayed kind passes its own index, 0 to 3, to DelayedRefresh.
                Handler(Looper.getMainLooper()).postDelayed(DelayedRefresh(msgDlg, 1),1000)
            }
            20 -> msgDlg.showError(error as String? ?: "")
            21 -> msgDlg.dismiss()
            22 -> msgDlg.showError(error as String? ?: "Failed to change court name.")
            23 -> {
                Handler(Looper.getMainLooper()).postDelayed(DelayedRefresh(msgDlg, 2),500)
            }
            24 -> msgDlg.showError(error as String? ?: "")
            25 -> msgDlg.showError(error as String? ?: "Error while setting refs.")
            26 -> msgDlg.showError(error as String? ?: "Error while requesting to scorekeep.")
            27 -> msgDlg.dismiss()
            28 -> msgDlg.showError(error as String? ?: "An error occurred while filling in all pool scores.")
            else -> {
                // Any kind outside 0 to 28, including a negative one, ends up here.
                Handler(Looper.getMainLooper()).postDelayed(DelayedRefresh(msgDlg, 3),500)
            }
        }
    }
}
