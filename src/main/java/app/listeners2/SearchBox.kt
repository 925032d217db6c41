package app.listeners2

import android.widget.EditText

/** A search box whose clear button empties [input], then calls [onCleared]. */
interface SearchBox {
    val input: EditText?

    fun onCleared()
}
