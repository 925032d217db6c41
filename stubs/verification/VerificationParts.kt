// Stand-ins for the payment SDK's verification screen: its args (code and identifier) and their
// supplier, and its view model.
package verification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class VerificationArgs(@JvmField val code: String?, @JvmField val identifier: String?)

fun interface VerificationArgsSupplier {
    fun invoke(): VerificationArgs
}

class VerificationViewModel(
    @JvmField val args: VerificationArgs,
    requestHandler: Any?,
    formModule: Any?,
    workContext: Any?,
    savedStateHandle: SavedStateHandle,
) : ViewModel()
