// Stands in for Financial Connections' pane view-model base (newer releases than the served
// 20.32.0): a state store, suspend loads whose result a reducer puts into the state as Async,
// handlers run when a state field loads or fails, and the top-bar update each new state posts to
// the coordinator. Its async state types under this package name are the FC Async stand-in's.
package presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.NativeAuthFlowCoordinator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import topbar.TopAppBarStateUpdate
import com.stripe.android.financialconnections.presentation.Async as FcAsync

typealias Async<T> = com.stripe.android.financialconnections.presentation.Async<T>

typealias Loading<T> = com.stripe.android.financialconnections.presentation.Async.Loading<T>

abstract class BaseViewModel<S>(
    initialState: S,
    private val nativeAuthFlowCoordinator: NativeAuthFlowCoordinator,
) : ViewModel() {

    class StateStore<S>(initialState: S) {
        val state = MutableStateFlow(initialState)

        val stateFlow: StateFlow<S> get() = state
    }

    val stateStore = StateStore(initialState)

    /** The top-bar update of a state (panes name it updateTopAppBar or reduce); null posts nothing. */
    open fun updateTopAppBar(state: S): TopAppBarStateUpdate? = reduce(state)

    open fun reduce(state: S): TopAppBarStateUpdate? = null

    fun setState(reducer: S.() -> S) {
        val next = stateStore.state.value.reducer()
        stateStore.state.value = next
        updateTopAppBar(next)?.let { nativeAuthFlowCoordinator.topAppBar.value = it }
    }

    /** Runs [block], putting Loading, then Success or Fail into the state through [reducer]. */
    fun <T> execute(block: suspend () -> T, reducer: S.(Async<T>) -> S) {
        setState { reducer(Loading(null)) }
        viewModelScope.launch {
            val result: Async<T> = try {
                FcAsync.Success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                FcAsync.Fail(e)
            }
            setState { reducer(result) }
        }
    }

    /** Calls [onSuccess] with each value the field loads and [onFail] with each error it fails with. */
    fun <T> onAsync(
        property: (S) -> Async<T>,
        onSuccess: (suspend (T) -> Unit)? = null,
        onFail: (suspend (Throwable) -> Unit)? = null,
    ) {
        viewModelScope.launch {
            stateStore.state.map(property).distinctUntilChanged().collect { async ->
                when (async) {
                    is FcAsync.Success -> onSuccess?.invoke(async.result)
                    is FcAsync.Fail -> onFail?.invoke(async.error)
                    else -> Unit
                }
            }
        }
    }
}
