// Stand-in for an obfuscated Financial Connections view-model base: c = its state flow; the
// companion's execute helper a (view model, suspend block, state property) launches the block in
// the view model's scope; its result is not stored (the state property is only named).
package ha

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import zd.k0_2

abstract class C_2(@JvmField val c: k0_2<Any?>) : ViewModel() {
    companion object {
        @JvmStatic
        fun a(viewModel: ViewModel, block: suspend (CoroutineScope) -> Any?, property: Any?): Job =
            viewModel.viewModelScope.launch { block(this) }
    }
}
