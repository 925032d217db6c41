// Stands in for renamed Compose semantics pieces: the property receiver (handed on to Compose)
// and an int value set into it.
package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey

typealias SemanticsReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver

interface IntValueHolder {
    val value: Int
}

object SemanticsSetters {
    @JvmField val VALUE = SemanticsPropertyKey<Int>("Value")

    @JvmStatic
    fun setValue(receiver: SemanticsReceiver, value: Int) {
        receiver[VALUE] = value
    }
}
