package app.listeners2

import android.widget.EditText

/** A password field whose visibility toggle swaps the text's masking, then calls [onToggled]. */
interface PasswordField {
    val textView: EditText?

    fun onToggled()
}
