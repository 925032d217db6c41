package app.ui.input

import android.text.TextWatcher
import android.widget.EditText
import com.firebase.ui.auth.util.ui.BucketedTextChangeListener

/**
 * Watcher of a six-digit code field: firebase-ui-auth's bucketed listener keeps the field in its
 * "------" placeholder form while digits are typed, and [onChange] runs after every change,
 * complete or not.
 */
class InputWatcher(field: EditText, onChange: () -> Unit) : TextWatcher by BucketedTextChangeListener(
    field,
    6,
    "-",
    object : BucketedTextChangeListener.ContentChangeCallback {
        override fun whenComplete() = onChange()

        override fun whileIncomplete() = onChange()
    },
)
