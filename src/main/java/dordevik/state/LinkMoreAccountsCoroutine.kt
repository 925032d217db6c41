/*
 * Carries out the link-more-accounts action for the error view model. It reads the current payload
 * from the state store and either emits an ErrorEvent with the payload's error, when linking more
 * accounts is disabled, or navigates to the route built for ErrorViewModel.PANE. Anything thrown
 * inside, including requireNotNull failing on an absent payload, is caught by runCatching and
 * emitted as an ErrorEvent instead.
 */
package dordevik.state

import app.navigation.RouteNavigator
import dordevik.events.ErrorEvent
import dordevik.navigation.Destinations
import dordevik.navigation.NavigationOptions
import kotlinx.coroutines.CoroutineScope

class LinkMoreAccountsCoroutine(private val viewModel: ErrorViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            val payload = requireNotNull(viewModel.stateStore.state.value.payload.a())
            if (payload.disableLinkMoreAccounts) {
                viewModel.eventBus.events.emit(ErrorEvent(payload.error))
            } else {
                RouteNavigator.navigate(null, Destinations.target.routeFor(ErrorViewModel.PANE), NavigationOptions(), 4)
            }
        }
        val failure = result.exceptionOrNull()
        if (failure != null) {
            viewModel.eventBus.events.emit(ErrorEvent(failure))
        }
    }
}
