// Stand-in for obfuscated lifecycle scope helpers: j = viewModelScope, h = lifecycleScope.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object k0_2 {
    @JvmStatic fun j(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic fun h(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
