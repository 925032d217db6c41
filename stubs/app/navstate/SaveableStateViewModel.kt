// Stand-in for the navigation library's view model that keys saved state by its own id and holds
// the current SaveableStateHolder weakly.
package app.navstate

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import java.util.UUID

class SaveableStateViewModel : ViewModel() {
    val id: String = UUID.randomUUID().toString()
    var saveableStateHolderRef: WeakReference<SaveableStateHolder>? = null
}
