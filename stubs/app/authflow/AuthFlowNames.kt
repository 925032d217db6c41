// Stands in for a renamed bank-account (Financial Connections) web auth-flow view model under
// app.authflow: its logger (the served Stripe logger) and the coroutine a status launches, which
// keeps the last status received (the flow's network work is not rebuilt).
package app.authflow

import androidx.lifecycle.ViewModel
import app.state.AuthFlowStatus
import com.stripe.android.core.Logger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class AuthFlowViewModel : ViewModel() {
    @JvmField val logger: Logger = Logger.getInstance(false)
    @JvmField val status = MutableStateFlow<AuthFlowStatus?>(null)
}

class AuthFlowStatusTask(
    @JvmField val status: AuthFlowStatus,
    @JvmField val viewModel: AuthFlowViewModel,
    @JvmField val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.status.value = status
    }
}
