// Stand-in for an obfuscated view-model execute helper (a: view model, suspend block, state
// property): the block is launched in the view model's scope; its result is not stored (the state
// property is only named).
package ha

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object C_2 {
    @JvmStatic
    fun a(viewModel: ViewModel, block: suspend (CoroutineScope) -> Any?, property: Any?): Job =
        viewModel.viewModelScope.launch { block(this) }
}
