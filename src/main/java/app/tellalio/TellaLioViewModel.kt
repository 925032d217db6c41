/*
 * View model for the institution picker pane, holding TellaLioState in its base class. On creation
 * it registers handlers for the payload, institution search and selected-institution async
 * properties. It then starts the payload load, whose result EXECUTE_EVENT writes into payload. The
 * top app bar is recomputed from the state's payload. Collaborators such as the repository,
 * tracker and input handlers are exposed for the other picker lambdas to use.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.tellalio

import analytics.EventTracker
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import core.Dispatcher
import domain.FlowLauncher
import domain.NativeAuthFlowCoordinator
import domain.Repository
import inputs.InputHandler
import io.ktor.utils.io.internal.p_2
import logging.Logger
import navigation.NavigationManager
import presentation.BaseViewModel
import sheet.SessionConfig
import storage.ResultStore
import support.JobHolder
import topbar.TopAppBarStateUpdate

internal class TellaLioViewModel(
  val configuration: SessionConfig,
  val repository: Repository,
  val flowLauncher: FlowLauncher,
  val resultStore: ResultStore,
  val dispatcher: Dispatcher,
  val eventTracker: EventTracker,
  val textFieldState: InputHandler,
  navigationManager: NavigationManager,
  val debounceState: InputHandler,
  val logger: Logger,
  initialState: TellaLioState,
  nativeAuthFlowCoordinator: NativeAuthFlowCoordinator,
) : BaseViewModel<TellaLioState>(initialState, nativeAuthFlowCoordinator) {
  val jobHolder = JobHolder()

  companion object {
    // Shared with InstitutionScrollEventLambda, which reads it to tag analytics events.
    val pane = Pane.INSTITUTION_PICKER
  }

  override fun updateTopAppBar(state: TellaLioState): TopAppBarStateUpdate {
    // The bar's third argument comes from the payload through p_2.z.
    val error = p_2.z(state.payload)
    return TopAppBarStateUpdate(pane, true, error)
  }

  init {
    // Handlers are registered first, and then the payload load is started at the end of init.
    onAsync(PayloadProperty.INSTANCE, PayloadSuccessHandler(this, null), PayloadFailureHandler(this, null))
    onAsync(SearchInstitutionsProperty.INSTANCE, onFail = SearchInstitutionsFailureHandler(this, null))
    onAsync(SelectedInstitutionProperty.INSTANCE, onFail = SelectedInstitutionFailureHandler(this, null))
    execute(PayloadLoader(this, null), PickerContentLambda.EXECUTE_EVENT)
  }
}
