package app.tournament

import android.os.Bundle
import android.view.View
import bundles.BundleUtils.toBundle
import app.fragments.FragmentResultBus.setFragmentResult

/**
 * DialogFragment that asks for a text value and submits it via the callback or a fragment result.
 */
open class TextInputDialogFragment : EditPlayerListDialog() {
    lateinit var titleTxt: String
    lateinit var inputLabel: String
    lateinit var actionTxt: String
    var onConfirm: ((TextInputDialogFragment, String) -> Unit)? = null
    var allowEmpty = false
    /** Tells the caller which of its requests this dialog answers (-1: none). */
    var requestCode = -1

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each text falls back to a fixed default when the argument is absent.
        titleTxt = arguments?.getString("BV_TTXT") ?: "New Conversation"
        inputLabel = arguments?.getString("BV_INPUTLBL") ?: "Subject"
        actionTxt = arguments?.getString("BV_ACTIONLBL") ?: "Create"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleLabel.text = titleTxt
        fieldInputLabel.text = inputLabel
        createButton.text = actionTxt
        // Optional starting text and empty-field hint.
        arguments?.getString("BV_INAME")?.let { listNameInput.setText(it) }
        arguments?.getString("BV_HINT")?.let { listNameInput.hint = it }
    }

    override fun submitList() {
        // A press while the error cover is visible only dismisses; nothing is submitted.
        if (errorMsgCoverView.visibility == View.VISIBLE) {
            dismiss()
            return
        }
        var value = listNameInput.text.toString().trim()
        // Whitespace-only input is rejected unless allowEmpty is set, in which case it submits "".
        if (value.isBlank()) {
            if (!allowEmpty) {
                showError("Name cannot be empty.")
                return
            }
            value = ""
        }
        // A set callback takes precedence. Only without one is the value posted as "nameVal" under
        // "simpleTitleEditDialog".
        onConfirm?.invoke(this, value)
            ?:  setFragmentResult(
            this,
            "simpleTitleEditDialog",
            toBundle(
                "nameVal" to value
            )
        )
        dismiss()
    }
}
