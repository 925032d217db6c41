/*
 * Runs one of two actions for an organization detail screen, chosen by kind. Kind 0 shows a
 * message dialog through onShowDialog, then passes the organization path to
 * StatsAction.callFunction with MultiLambda as the success handler and ErrorMessageHandler kind 0
 * as the error handler. Any other kind hands onStartActivity a share chooser for the handle.
 */
package app.events.ui

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.jalrivik.StatsAction
import app.tournament.MessageDialogFragment

class ContextActionLauncher(kind: Int, orgDetailViewModel: GameDetailFragment) :
    (Context, (Any?) -> Unit, (MessageDialogFragment) -> Unit, (Intent?) -> Unit) -> Unit {
    private val kind = kind
    private val orgDetailViewModel = orgDetailViewModel

    override operator fun invoke(context: Context, queryCoordinator: (Any?) -> Unit, onShowDialog: (MessageDialogFragment) -> Unit, onStartActivity: (Intent?) -> Unit) {
        if (kind == 0) {
            val msgDlg = MessageDialogFragment().apply {
                arguments = bundleOf(
                    Pair("BV_OKTXT", "OK")
                )
            }
            onShowDialog(msgDlg)

            // The dialog is shown before the call so that both handlers, which receive msgDlg, can
            // act on it; a missing path is sent as an empty string.
            StatsAction.callFunction(
                name = "organizations-generateParticipantsData",
                data = mapOf("organizationPath" to (orgDetailViewModel.info?.path ?: "")),
                success = MultiLambda(msgDlg, orgDetailViewModel, context, onShowDialog, onStartActivity, 6),
                error = ErrorMessageHandler(msgDlg, 0)
            )
        } else {
            // share handle
            onStartActivity(
                if (orgDetailViewModel.info?.handle == null) {
                    // Without a handle, onStartActivity is still called, but with null.
                    null
                } else {
                    val shareIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, "https://share.example/" + (orgDetailViewModel.info?.handle ?: ""))
                        type = "text/plain"
                    }
                    Intent.createChooser(shareIntent, null)
                }
            )
        }
    }

}
