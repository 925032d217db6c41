// Stands in for the renamed setter of Compose's SemanticsPropertyReceiver (h = set), as the key
// input node in this package calls it: with a served key or with a Q0 key holder.
package app.lambdas

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

fun <T> SemanticsPropertyReceiver.h(key: SemanticsPropertyKey<T>, value: T) = set(key, value)

fun <T> SemanticsPropertyReceiver.h(key: Q0.Key<T>, value: T) = key.a(this, value)
