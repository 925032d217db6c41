/*
 * Drives the save-to-link verification pane. Construction registers handlers for the session load
 * and confirmation results, then starts loading the session. Confirmation errors are always
 * reported, but only errors that are not VerificationError navigate to the error route with this
 * pane as referrer, so a VerificationError leaves the user on the pane. reduce turns state into
 * top bar settings for the same pane with the close button enabled.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.verification.confirm

import app.tagged.SessionDataSource
import app.util.ServiceAdapter
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import common.reportError
import domain.AccountSessionRepository
import domain.NativeAuthFlowCoordinator
import domain.PendingAuthStore
import domain.VerificationError
import io.ktor.utils.io.internal.p_2
import logging.VerificationLogger
import nav.NavigationManager
import nav.PaneRouteRegistry
import navigator.PaneNavigator
import results.ResultRepository
import sessions.SessionFetcher
import topbar.TopAppBarStateUpdate
import tracking.VerificationEventTracker
import viewmodel.BaseViewModel

@Suppress("LongParameterList")
internal class VerificationViewModel(
    initialState: ConfirmVerificationState,
    nativeAuthFlowCoordinator: NativeAuthFlowCoordinator,
    val eventTracker: VerificationEventTracker,
    val analytics: ServiceAdapter,
    val resultHandler: ResultRepository,
    val pendingAuthStore: PendingAuthStore,
    val verificationRepository: ResultRepository,
    val sessionDataSource: SessionDataSource,
    val sessionFetcher: SessionFetcher,
    val accountRepository: AccountSessionRepository,
    navigationManager: NavigationManager,
    val logger: VerificationLogger
) : BaseViewModel<ConfirmVerificationState>(
    initialState = initialState,
    nativeAuthFlowCoordinator = nativeAuthFlowCoordinator
) {
    /**
     * This constant is shared by the error report, the error route referrer, the top bar and the
     * tracking events sent by ConfirmVerificationLambda.
     */
    internal companion object {
        val VERIFICATION_PANE = Pane.NETWORKING_SAVE_TO_LINK_VERIFICATION
    }

    init {
        // Session results go to SessionLoadedHandler on success and to SessionErrorHandler on
        // failure, both bound to this view model.
        onAsync(
            ConfirmVerificationState::session,
            SessionLoadedHandler(this, null),
            SessionErrorHandler(this, null)
        )
        onAsync(
            ConfirmVerificationState::confirmVerification,
            VerificationConfirmedHandler(this, null)
        ) { error ->
            // Neither call is handed a tracker or navigator instance, so both get a null receiver.
            reportError(null, "Error confirming verification", error, logger, VERIFICATION_PANE)
            if (error !is VerificationError) {
                PaneNavigator.navigateTo(null, PaneRouteRegistry.errorRoute.withReferrer(VERIFICATION_PANE))
            }
        }
        // Starts the session load once both result handlers are registered.
        execute(SessionLoader(this, null), SessionReducer.INSTANCE)
    }

    override fun reduce(state: ConfirmVerificationState): TopAppBarStateUpdate {
        return TopAppBarStateUpdate(
            pane = VERIFICATION_PANE,
            enableCloseButton = true,
            details = p_2.z(state.session)
        )
    }
}
