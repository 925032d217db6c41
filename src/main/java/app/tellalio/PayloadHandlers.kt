/*
 * Suspend function objects that the institution picker's view model runs: the loader asks the view
 * model's repository for the featured institutions and wraps the list in InstitutionResponse,
 * while the success and failure handlers only log through the view model's logger. Each keeps the
 * view model it was built with; the continuation parameter is taken and not stored.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.tellalio

import kotlin.coroutines.Continuation

/** Loads the picker's payload: the featured institutions. */
internal class PayloadLoader(
    val viewModel: TellaLioViewModel,
    continuation: Continuation<*>?,
) : suspend () -> InstitutionResponse {
    override suspend fun invoke(): InstitutionResponse =
        InstitutionResponse(viewModel.repository.featuredInstitutions())
}

/** Logs that the pane loaded once its payload is in. */
internal class PayloadSuccessHandler(
    val viewModel: TellaLioViewModel,
    continuation: Continuation<*>?,
) : suspend (InstitutionResponse) -> Unit {
    override suspend fun invoke(payload: InstitutionResponse) {
        // The pane comes from the view model class's companion, not from this instance, and the
        // payload itself is not logged.
        viewModel.logger.log("Pane loaded: %s", TellaLioViewModel.pane.value)
    }
}

internal class PayloadFailureHandler(
    val viewModel: TellaLioViewModel,
    continuation: Continuation<*>?,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.logger.log("Error fetching initial payload: %s", error)
    }
}

internal class SearchInstitutionsFailureHandler(
    val viewModel: TellaLioViewModel,
    continuation: Continuation<*>?,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.logger.log("Error searching institutions: %s", error)
    }
}

internal class SelectedInstitutionFailureHandler(
    val viewModel: TellaLioViewModel,
    continuation: Continuation<*>?,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.logger.log("Error selecting institution: %s", error)
    }
}
