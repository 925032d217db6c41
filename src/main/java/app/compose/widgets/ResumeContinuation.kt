/*
 * A continuation that saves the resume result and sets label's highest bit. It then calls
 * owner.perform again with null arguments and this object, so perform picks up from label and
 * result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.widgets

import app.lambdas.ContinuationTarget
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumeContinuation(
    val owner: ErrorState,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var ownerState: ErrorState? = null
    var target: ContinuationTarget? = null
    var block: Function2<Any?, Any?, Any?>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.perform(null, null, this)
    }
}
