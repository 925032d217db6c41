/*
 * Holds a nullable Boolean and forwards every setValue call to this holder's registered listeners.
 */
package inputs

import app.callbacks.CallbackHolder

internal class ValueHolder(
    initial: Boolean?
) : CallbackHolder<(Boolean?) -> Unit>(7) {
    private var value by FieldObserver(initial, initial, this)
    fun setValue(input: Boolean?) {
        value = input
    }
}
