/*
 * Packs a mutable state into a no-argument function whose kind picks one read or write on it. The
 * reads build interval content or an item provider from the stored function, return a list, a
 * Boolean or a UiState, or filter back stack entries; the writes set the state to true or false.
 * Kinds 4, 6, 9, 10, 13, 15 and any kind from 17 up set true; kinds 5, 7, 11, 14 and 16 set false.
 */
package app.compose.widgets

import layout.LazyItemProvider
import navigation.BackStackEntry
import runtime.MutableValueState
import runtime.ValueState
import uistate.UiState

class ValueSupplier(value: MutableValueState<Any?>, kind: Int) :
    () -> Any? {

    val kind = kind

    val value = value

    override fun invoke(): Any? {
        return when (kind) {
            // A new ListIntervalContent is built on each call from the state's current function.
            0 -> ListIntervalContent(
                value.value as (Any?) -> Unit,
            )
            1 -> (value.value as () -> Any?)() as LazyItemProvider

            2 -> {
                val state: ValueState<Any?>? = value
                // The state itself is never null here, but a null list in it is returned as null.
                state?.value as List<*>?
            }
            // A null value throws, since the cast is to a non-null Boolean.
            3 -> value.value as Boolean

            4 -> {
                value.value = true
                Unit
            }
            5 -> {
                value.value = false
                Unit
            }
            6 -> {
                value.value = true
                Unit
            }
            7 -> {
                value.value = false
                Unit
            }
            8 -> value.value as UiState

            9 -> {
                value.value = true
                Unit
            }
            10 -> {
                value.value = true
                Unit
            }
            11 -> {
                value.value = false
                Unit
            }
            // Keeps, in a new list and in their original order, only entries whose destination's
            // navigator name is "composable".
            12 -> (value.value as List<*>).filterTo(
                ArrayList<Any?>(),
            ) {
                (it as BackStackEntry).destination.navigatorName == "composable"
            }

            13 -> {
                value.value = true
                Unit
            }
            14 -> {
                value.value = false
                Unit
            }
            15 -> {
                value.value = true
                Unit
            }
            16 -> {
                value.value = false
                Unit
            }
            else -> {
                value.value = true
                Unit
            }
        }
    }

}
