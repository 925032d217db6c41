// Stands in for the renamed "resend code" coroutine of the verification view model: the resend
// request is not rebuilt; it clears the entered code.
package app.verification

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ResendCodeTask(
    @JvmField val viewModel: VerificationViewModel,
    @JvmField val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.text.value = null
    }
}
