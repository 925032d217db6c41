package app.tournament

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.os.bundleOf

/** The kind of value a wizard field takes. */
enum class InstructionType { TIME }

/**
 * A one-step wizard asking for one value; the entered text is posted as "nameVal" under
 * "simpleTitleEditDialog" (see TextInputDialogFragment).
 */
class OneFieldWizard : TextInputDialogFragment() {
    /** Sets the field's kind and its starting value (null: empty). */
    fun addField(type: InstructionType, initial: String?) {
        arguments?.putString("BV_FIELD_TYPE", type.name)
        if (initial != null) arguments?.putString("BV_INAME", initial)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getString("BV_FIELD_TYPE") == InstructionType.TIME.name) {
            listNameInput.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME
        }
    }
}

/**
 * A wizard with [title], [message] shown as the field's hint, the field labelled [fieldLabel] and
 * the button [actionLabel]; [fields] adds the field.
 */
fun newOneFieldWizard(
    title: String,
    message: String?,
    fieldLabel: String,
    actionLabel: String,
    fields: OneFieldWizard.() -> Unit
): OneFieldWizard = OneFieldWizard().apply {
    arguments = bundleOf("BV_TTXT" to title, "BV_INPUTLBL" to fieldLabel, "BV_ACTIONLBL" to actionLabel, "BV_HINT" to message)
    fields()
}
