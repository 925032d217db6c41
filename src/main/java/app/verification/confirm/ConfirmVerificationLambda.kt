/*
 * Confirms the verification as a suspend lambda. It reads the loaded session from the view model's
 * state, confirms it and the selected accounts, and tracks success or error before rethrowing any
 * failure. The final session update runs only after success, and its own failure is dropped.
 */
package app.verification.confirm

import tracking.VerificationErrorEvent
import tracking.VerificationErrorType
import tracking.VerificationSuccessEvent

internal class ConfirmVerificationLambda(
    val viewModel: VerificationViewModel,
    val verificationId: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Throws IllegalArgumentException if the session value has no payload yet.
        val payload = requireNotNull(viewModel.stateStore.stateFlow.value.session.invoke())

        runCatching {
            viewModel.verificationRepository.confirm(
                sessionId = payload.id,
                consumerSessionClientSecret = verificationId
            )
            viewModel.accountRepository.confirmSession(
                sessionId = payload.id,
                selectedAccountIds = viewModel.sessionFetcher.fetchAccounts().map {
                    it.id
                }.toSet()
            )
        }.onSuccess {
            val event = VerificationSuccessEvent(pane = VerificationViewModel.VERIFICATION_PANE)
            viewModel.eventTracker.track(event.eventName, event.params)
        }.onFailure {
            val event = VerificationErrorEvent(
                pane = VerificationViewModel.VERIFICATION_PANE,
                errorCause = VerificationErrorType.ConfirmVerificationSessionError
            )
            viewModel.eventTracker.track(event.eventName, event.params)
        }.getOrThrow()

        runCatching {
            viewModel.sessionDataSource.successRepository.updateSession(
                viewModel.sessionDataSource.config.id
            )
        }
    }
}
