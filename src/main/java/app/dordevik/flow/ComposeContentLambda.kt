/*
 * Wraps a fixed set of captured arguments in a (Composer, Int) function, so that ComposeError can
 * be called later as composable content with those same values.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.dordevik.flow

import androidx.compose.runtime.Composer
import app.client.ActionDispatcher
import app.ui.compose.ComposeError
import app.ui.tasks.TaskInvoker

/**
 * Composition lambda forwarding captured slots to ComposeError.
 */
class ComposeContentLambda(val state: FlowState,
                           val onFailure: ActionDispatcher,
                           val options: NetworkConfig,
                           val firstSlot: TaskInvoker,
                           val secondSlot: TaskInvoker,
                           val thirdSlot: TaskInvoker,
                           val fourthSlot: TaskInvoker,
                           val onDismiss: ActionDispatcher,
                           val changedFlags: Int) : (Composer, Int) -> Unit {
  override fun invoke(first: Composer, rest: Int) {
    // The incoming Int is ignored. The changedFlags value stored at construction has its lowest
    // bit forced on before it goes through Y.d_2.I, and the supplied Composer is passed as
    // composer.
    ComposeError(state, onFailure = onFailure, options = options,
                 firstSlot = firstSlot, secondSlot = secondSlot,
                 thirdSlot = thirdSlot,
                 fourthSlot = fourthSlot,
                 onDismiss = onDismiss, composer = first,
                 changedFlags = Y.d_2.I(changedFlags or 1))
  }
}
