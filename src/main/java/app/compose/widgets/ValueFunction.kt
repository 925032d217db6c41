/*
 * Packs a value into a one-argument function whose kind decides how it is used: return the value,
 * fan the argument out to a list of listeners, wrap a string for a callback, or test the argument
 * for equality with the value.
 */
package app.compose.widgets

import wrappers.Wrapper

class ValueFunction(value: Any?, kind: Int) :
    (Any?) -> Any? {

    val kind = kind

    val value = value

    override fun invoke(byParam: Any?): Any? {
        return when (kind) {
            0 -> {
                value
            }
            1 -> {
                value
            }
            2 -> {
                // Calls each listener in list order with the same argument and returns Unit; an
                // empty list returns at once.
                val value1 = value as List<(Any?) -> Unit>
                val size = value1.size
                var index = 0
                while (true) {
                    if (index >= size) {
                        return Unit
                    }
                    val item = value1[index]
                    item(byParam)
                    index++
                }

            }
            3 -> {
                // The argument must be a String; it reaches the stored callback wrapped in a
                // Wrapper.
                val value1 = byParam as String
                val value2 = value as (Any?) -> Unit
                value2(Wrapper(value1))
                Unit
            }
            else -> byParam == value
        }
    }

}
