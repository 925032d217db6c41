/*
 * Loads the verification session for the pane and records the outcome in the pane's state.
 * SessionLoader builds a Payload from the pending session id, and SessionReducer copies the
 * resulting Async into state.session. The handlers log a loaded session or a confirmed code, and
 * report a load failure under the pane's name through the view model's logger.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.verification.confirm

import com.stripe.android.financialconnections.presentation.Async
import kotlin.coroutines.Continuation

/** The verification pane's state: the session awaiting a code and the confirmation of that code. */
data class ConfirmVerificationState(
    val session: Async<Payload> = Async.Uninitialized,
    val confirmVerification: Async<Unit> = Async.Uninitialized,
) {
    /** The session the code is confirmed for. */
    data class Payload(val id: String)
}

/** Puts the loaded session into the state. */
object SessionReducer : (ConfirmVerificationState, Async<ConfirmVerificationState.Payload>) -> ConfirmVerificationState {
    /**
     * Reads back the object itself on each access.
     */
    val INSTANCE get() = this

    /**
     * Only session is replaced; confirmVerification keeps whatever the earlier state held.
     */
    override fun invoke(
        state: ConfirmVerificationState,
        session: Async<ConfirmVerificationState.Payload>,
    ): ConfirmVerificationState = state.copy(session = session)
}

/** Loads the session awaiting verification; throws IllegalArgumentException when there is none. */
internal class SessionLoader(
    val viewModel: VerificationViewModel,
    continuation: Continuation<*>?,
) : suspend () -> ConfirmVerificationState.Payload {
    /**
     * A null id stops the load here, so a Payload never carries a null id.
     */
    override suspend fun invoke(): ConfirmVerificationState.Payload =
        ConfirmVerificationState.Payload(requireNotNull(viewModel.pendingAuthStore.sessionId()))
}

internal class SessionLoadedHandler(
    val viewModel: VerificationViewModel,
    continuation: Continuation<*>?,
) : suspend (ConfirmVerificationState.Payload) -> Unit {
    override suspend fun invoke(session: ConfirmVerificationState.Payload) {
        viewModel.logger.log("Verification session loaded: ${session.id}")
    }
}

internal class SessionErrorHandler(
    val viewModel: VerificationViewModel,
    continuation: Continuation<*>?,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        // The report is filed under VerificationViewModel.VERIFICATION_PANE, using the same logger
        // the success handlers write to.
        common.reportError(null, "Error fetching payload", error, viewModel.logger, VerificationViewModel.VERIFICATION_PANE)
    }
}

internal class VerificationConfirmedHandler(
    val viewModel: VerificationViewModel,
    continuation: Continuation<*>?,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(result: Unit) {
        viewModel.logger.log("Verification confirmed")
    }
}
