/*
 * A no-argument function that calls ComposeUtils.stateOf on each invocation, passing the captured
 * isEnabled and EmptyComposerState.Empty.
 */
package app.badge

import app.runtime.ComposeUtils
import app.runtime.EmptyComposerState
import kotlin.jvm.internal.Lambda

class EnabledStateLambda(
    val isEnabled: Boolean
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return ComposeUtils.stateOf(
            isEnabled,
            EmptyComposerState.Empty
        )
    }
}
