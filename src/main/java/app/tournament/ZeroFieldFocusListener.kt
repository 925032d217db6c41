package app.tournament

import android.view.View
import android.widget.EditText

// Clears a lone "0" when the field gains focus and restores it when the field is left empty
class ZeroFieldFocusListener(val owner: ScoreEntryFragment, val input: EditText, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Leaving the field empty puts "0" back, so it never stays blank.
        if (!hasFocus) {
            val value = input.getText().toString()
            if (value == "" || input.getText() == null) {
                input.setText("0")
            }
        } else {
            // Clearing the lone zero lets typed digits replace it instead of following it.
            if (input.getText().toString() == "0") {
                input.setText("")
            }
        }
    }
}
