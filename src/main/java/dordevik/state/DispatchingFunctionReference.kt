/*
 * Runs one of several actions when invoked, chosen by the integer reference, with the stored
 * receiver cast to the type that branch expects. Most branches launch a pane coroutine in the
 * receiver view model's viewModelScope. Branch 3 passes the select view model, its submit
 * coroutine and SelectPaneResultProperty.instance to ha.C_2.a. Branch 7 reports SheetClosed to the
 * sheet controller, and the remaining values call handle(null) on an InputHandler.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package dordevik.state

import androidx.lifecycle.viewModelScope
import app.input.InputHandler
import dordevik.panes.confirm.ConfirmPaneCoroutine
import dordevik.panes.confirm.ConfirmPaneViewModel
import dordevik.panes.details.DetailsPaneCoroutine
import dordevik.panes.details.DetailsPaneViewModel
import dordevik.panes.network.NetworkPaneCoroutine
import dordevik.panes.network.NetworkPaneViewModel
import dordevik.panes.review.ReviewPaneCoroutine
import dordevik.panes.review.ReviewPaneViewModel
import dordevik.panes.select.SelectPaneLoadCoroutine
import dordevik.panes.select.SelectPaneResultProperty
import dordevik.panes.select.SelectPaneSubmitCoroutine
import dordevik.panes.select.SelectPaneViewModel
import dordevik.panes.start.StartPaneCoroutine
import dordevik.panes.start.StartPaneViewModel
import dordevik.sheet.SheetClosed
import dordevik.sheet.SheetController
import kotlinx.coroutines.launch
import kotlin.jvm.internal.AdaptedFunctionReference

class DispatchingFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val reference: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    override fun invoke() {
        // The caller must pair each reference value with a receiver of the matching type, or the
        // cast in that branch throws ClassCastException.
        when (reference) {
            0 -> {
                val viewModel = receiver as ErrorViewModel
                viewModel.viewModelScope.launch(block = LinkMoreAccountsCoroutine(viewModel))
            }
            1 -> {
                val viewModel = receiver as StartPaneViewModel
                viewModel.viewModelScope.launch(block = StartPaneCoroutine(viewModel))
            }
            2 -> {
                val viewModel = receiver as SelectPaneViewModel
                viewModel.viewModelScope.launch(block = SelectPaneLoadCoroutine(viewModel))
            }
            3 -> {
                val viewModel = receiver as SelectPaneViewModel
                ha.C_2.a(viewModel, SelectPaneSubmitCoroutine(viewModel), SelectPaneResultProperty.instance)
            }
            4 -> {
                val viewModel = receiver as ConfirmPaneViewModel
                viewModel.viewModelScope.launch(block = ConfirmPaneCoroutine(viewModel))
            }
            5 -> {
                val viewModel = receiver as ReviewPaneViewModel
                viewModel.viewModelScope.launch(block = ReviewPaneCoroutine(viewModel))
            }
            6 -> {
                val viewModel = receiver as DetailsPaneViewModel
                viewModel.viewModelScope.launch(block = DetailsPaneCoroutine(viewModel))
            }
            7 -> {
                val controller = receiver as SheetController
                val event = SheetClosed
                // The listener is nullable, so with no listener set the SheetClosed event is
                // silently dropped.
                controller.listener?.invoke(event)
            }
            8 -> {
                val viewModel = receiver as NetworkPaneViewModel
                viewModel.viewModelScope.launch(block = NetworkPaneCoroutine(viewModel))
            }
            // Values 9, 10 and any other unlisted number all end in the same handle(null) call.
            9 -> (receiver as InputHandler).handle(null)
            10 -> (receiver as InputHandler).handle(null)
            else -> (receiver as InputHandler).handle(null)
        }
    }

}
