package app.verification.confirm

import tracking.VerificationErrorEvent
import tracking.VerificationErrorType
import tracking.VerificationSuccessEvent

/**
 * Confirms the verification with verificationId as the consumer session client secret, then
 * confirms the session with every fetched account selected.
 */
internal class ConfirmVerificationLambda(
    val viewModel: VerificationViewModel,
    val verificationId: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Throws IllegalArgumentException if the session has not loaded yet.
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
            VerificationSuccessEvent(pane = VerificationViewModel.VERIFICATION_PANE)
            // The event is never sent; this path always ends in a NullPointerException.
            throw NullPointerException()
        }.onFailure {
            VerificationErrorEvent(
                pane = VerificationViewModel.VERIFICATION_PANE,
                errorCause = VerificationErrorType.ConfirmVerificationSessionError
            )
            throw NullPointerException()
        }.getOrThrow()

        // Any failure of this update is caught and dropped.
        runCatching {
            viewModel.sessionDataSource.successRepository.updateSession(
                viewModel.sessionDataSource.config.id
            )
        }
    }
}
