// Stand-ins for the payment SDK's Google Pay launcher: its args (the configuration), the repository
// that asks whether Google Pay is ready, and the launcher's view model.
package googlepay

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class GooglePayLauncherArgs(@JvmField val config: Any)

interface GooglePayRepository

class GooglePayLauncherViewModel(
    walletClient: Any?,
    requestOptions: Any?,
    @JvmField val args: GooglePayLauncherArgs,
    apiRepository: Any?,
    requestOptionsSource: Any?,
    googlePayRepository: Any?,
    savedStateHandle: SavedStateHandle,
) : ViewModel()
