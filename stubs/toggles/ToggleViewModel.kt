// Stands in for a renamed view model of an expandable section: its expanded flag.
package toggles

import androidx.lifecycle.ViewModel
import elements.CheckedState

class ToggleViewModel : ViewModel() {
    val expandedState = CheckedState(false)
}
