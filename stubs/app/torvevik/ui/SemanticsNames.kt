// Stands in for the renamed setter of Compose's SemanticsPropertyReceiver (h = set), as the
// pager's semantics block in this package calls it.
package app.torvevik.ui

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

fun <T> SemanticsPropertyReceiver.h(key: SemanticsPropertyKey<T>, value: T) = set(key, value)
