/*
 * Holds a kind and seven untyped arguments and, when Content is composed, passes them in order to
 * one of three composables. Kind 0 calls DocumentPathScreen, kind 1 calls ColumnPanel, and any
 * other kind calls a_2.a. asArg casts each argument to the type the callee expects.
 */
package app.events.ui

import androidx.compose.runtime.Composable

class ScreenContentLambda(
    private val kind: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val arg5: Any?,
    private val arg6: Any?
) {
    @Composable
    fun Content() {
        when (kind) {
            // Kind 0 needs arg0 to be a String, arg1 to arg3 ComposeNodeKeys and arg5 a
            // GameDetailFragment; a null or another type in any of these makes the cast throw.
            0 -> DocumentPathScreen(
                arg0 as String,
                arg1 as ComposeNodeKeys,
                arg2 as ComposeNodeKeys,
                arg3 as ComposeNodeKeys,
                arg4.asArg(),
                arg5 as GameDetailFragment,
                arg6.asArg()
            )
            1 -> ColumnPanel(
                arg0.asArg(),
                arg1.asArg(),
                arg2.asArg(),
                arg3.asArg(),
                arg4.asArg(),
                arg5.asArg(),
                arg6.asArg()
            )
            else -> androidx.compose.animation.a_2.a(
                arg0.asArg(),
                arg1.asArg(),
                arg2.asArg(),
                arg3.asArg(),
                arg4.asArg(),
                arg5.asArg(),
                arg6.asArg()
            )
        }

    }
}

// Hands a stored argument on as the parameter type the called composable expects.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.asArg(): T = this as T
