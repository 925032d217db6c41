// Stand-ins for the Link launcher's pieces the payment SDK's view-model factory builds under its own
// package: the supplier of the launcher's args and the launcher's view model.
package factory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

fun interface LauncherArgsSupplier {
    fun invoke(): Any?
}

/** The Link launcher's view model; it keeps its args. */
class LauncherViewModel(
    @JvmField val args: Any?,
    events: Any?,
    repository: Any?,
    apiClient: Any?,
    consumerRepository: Any?,
    savedStateHandle: SavedStateHandle,
    logger: Any?,
) : ViewModel()
