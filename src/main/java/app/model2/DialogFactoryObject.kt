package app.model2

import app.tournament.BracketSetupFragment
import app.tournament.ConfirmDialog
import app.tournament.TextInputDialogFragment
import app.fragments.FragmentResultBus
import bundles.BundleUtils

/**
 * The dialog builders of DialogFactory.kt as members, the form the screens call them in. The
 * confirm action runs with the dialog when its button is pressed.
 */
object DialogFactory {
    fun newMessageDialog(
        msgTxt: String,
        btnTxt: String?,
        ctxTel: String? = null,
        ctxEv: String? = null,
        onConfirm: ((Any?) -> Any?)? = null
    ): ConfirmDialog = app.model2.newMessageDialog(msgTxt, btnTxt, ctxTel, ctxEv, onConfirm?.let { f -> { d: Any? -> f(d); Unit } })

    fun newConfirmDialog(msgTxt: String, btnTxt: String?, onConfirm: ((Any?) -> Any?)? = null): ConfirmDialog =
        newMessageDialog(msgTxt, btnTxt, onConfirm = onConfirm)

    /** A confirm dialog with its confirm and cancel button texts. */
    fun newConfirmDialog(msgTxt: String, btnTxt: String?, cancelTxt: String): ConfirmDialog =
        newMessageDialog(msgTxt, btnTxt).also { it.cancelButtonText = cancelTxt }

    fun build(msgTxt: String, btnTxt: String?, onConfirm: ((Any?) -> Any?)? = null): ConfirmDialog =
        newMessageDialog(msgTxt, btnTxt, onConfirm = onConfirm)

    /**
     * A one-field text dialog: [message] labels the field, which starts with [prefill] (else
     * [incoming], the value now in use) and shows [hint] while empty. The entered text is posted
     * as "nameVal" (with the dialog's requestCode) under "addEditMyListDialog".
     */
    fun newInputDialog(title: String, message: String, prefill: String? = null, hint: String? = null, incoming: String? = null): TextInputDialogFragment =
        TextInputDialogFragment().apply {
            arguments = BundleUtils.bundleOf("BV_TTXT" to title, "BV_INPUTLBL" to message, "BV_ACTIONLBL" to "Save",
                "BV_INAME" to (prefill ?: incoming), "BV_HINT" to hint)
            onConfirm = { dialog, value ->
                FragmentResultBus.setFragmentResult(dialog, "addEditMyListDialog",
                    BundleUtils.bundleOf("nameVal" to value, "requestCode" to dialog.requestCode))
            }
        }

    fun newGameDialog(game: Event, did: Int?, bpid: Int?, initConfig: Boolean = false, continuing: Boolean = false): BracketSetupFragment =
        app.model2.newGameDialog(game, did, bpid, initConfig, continuing)
}

/** The same builders under the name the tournament screens use. */
typealias ConfirmDialogBuilder = DialogFactory
