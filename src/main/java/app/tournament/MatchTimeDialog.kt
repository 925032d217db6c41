package app.tournament

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf

/**
 * Restored after a rotation or a process restart without title or handler: the field keeps its
 * text, and the time goes out as the "simpleTitleEditDialog" result that MatchScoreFragment hears.
 */
class MatchTimeDialog(title: String? = null, handler: DialogResultHandler? = null) : TextInputDialogFragment() {
    val title: String?

    init {
        // title is put into the input field, not the heading. The heading is always "Match Start
        // Time".
        this.title = title
        arguments = bundleOf(
            "BV_TTXT" to "Match Start Time",
            "BV_INPUTLBL" to "Time",
            "BV_ACTIONLBL" to "Set"
        )
        onConfirm = handler
        // An empty time may be confirmed.
        allowEmpty = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = title
        // A null title leaves the field empty.
        if (title != null) {
            inputField.setText(title)
        }
    }
}
