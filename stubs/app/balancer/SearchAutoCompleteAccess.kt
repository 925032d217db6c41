// Stands in for the obfuscated pending-soft-input flag (f) of AppCompat's SearchView text field:
// the served private field, read and written by reflection.
package app.balancer

import androidx.appcompat.widget.SearchView

private val pendingShowField =
    runCatching { SearchView.SearchAutoComplete::class.java.getDeclaredField("mHasPendingShowSoftInputRequest").apply { isAccessible = true } }
        .getOrNull()

var SearchView.SearchAutoComplete.f: Boolean
    get() = pendingShowField?.getBoolean(this) ?: false
    set(value) {
        pendingShowField?.setBoolean(this, value)
    }
