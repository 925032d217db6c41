package app.dialogs

import app.tournament.SimpleMessageFragment
import bundles.BundleUtils

/**
 * The app's one-button message dialog: [message] under a [title] (null shows the dialog's default
 * title), closed with "OK". Its dismissal is reported as the "simpleMsgDialog" fragment result.
 */
object MessageDialog {
    @JvmStatic
    fun newMessageDialog(message: String, title: String?): SimpleMessageFragment =
        SimpleMessageFragment().apply {
            arguments = BundleUtils.bundleOf(
                "BV_MSG_TXT" to message,
                "BV_TIT_TXT" to title,
                "BV_OK_TXT" to "OK"
            )
        }

    @JvmStatic
    fun newInstance(message: String, title: String?): SimpleMessageFragment = newMessageDialog(message, title)

    @JvmStatic
    fun create(message: String, title: String?): SimpleMessageFragment = newMessageDialog(message, title)
}

fun newMessageDialog(message: String, title: String?): SimpleMessageFragment = MessageDialog.newMessageDialog(message, title)

fun newInfoDialog(message: String, title: String?): SimpleMessageFragment = MessageDialog.newMessageDialog(message, title)
