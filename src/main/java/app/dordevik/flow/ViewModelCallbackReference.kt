/*
 * A function reference bound to receiver that forwards a single argument to one of several view
 * models, chosen by kind. Most kinds cast the argument to String and the receiver to a specific
 * view model type, then launch a coroutine object built from both in that model's viewModelScope.
 * As a result invoke returns at once, and the work is cancelled along with the view model's scope.
 * Kind 3 instead calls b on the receiver directly. A kind paired with the wrong receiver or
 * argument type fails with ClassCastException.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package app.dordevik.flow

import androidx.lifecycle.viewModelScope
import app.entry.EntrySubmitCoroutine
import app.entry.EntryViewModel
import app.linking.LinkingSubmitCoroutine
import app.linking.LinkingViewModel
import app.lookup.LookupQueryCoroutine
import app.lookup.LookupViewModel
import app.verification.VerificationSubmitCoroutine
import app.verification.VerificationViewModel
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.launch

class ViewModelCallbackReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val text = p1 as String
                val viewModel = receiver as PageSink
                viewModel.viewModelScope.launch(block = PickerSelectCoroutine(viewModel, text, null))
            }
            1 -> {
                val text = p1 as String
                val viewModel = receiver as LinkingViewModel
                viewModel.viewModelScope.launch(block = LinkingSubmitCoroutine(viewModel, text, null))
            }
            2 -> {
                val text = p1 as String
                val viewModel = receiver as VerificationViewModel
                viewModel.viewModelScope.launch(block = VerificationSubmitCoroutine(viewModel, text, null))
            }
            3 -> (receiver as a0.d_2<P0.k_2>).b(p1 as P0.k_2)
            4 -> {
                val text = p1 as String
                val viewModel = receiver as LookupViewModel
                viewModel.viewModelScope.launch(block = LookupQueryCoroutine(viewModel, text, null))
            }
            else -> {
                val text = p1 as String
                val viewModel = receiver as EntryViewModel
                viewModel.viewModelScope.launch(block = EntrySubmitCoroutine(viewModel, text, null))
            }
        }
    }

}
