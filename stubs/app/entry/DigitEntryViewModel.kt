// Stands in for a renamed three-part digit entry view model under app.entry: the digits of each part.
package app.entry

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class DigitEntryViewModel : ViewModel() {
    @JvmField val firstInput = MutableStateFlow("")
    @JvmField val secondInput = MutableStateFlow("")
    @JvmField val thirdInput = MutableStateFlow("")
}
