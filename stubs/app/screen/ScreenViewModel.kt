// Stands in for a renamed screen view model under app.screen: the last event it received.
package app.screen

import androidx.lifecycle.ViewModel
import app.events.ScreenEvent
import kotlinx.coroutines.flow.MutableStateFlow

class ScreenViewModel : ViewModel() {
    @JvmField val eventState = MutableStateFlow<ScreenEvent?>(null)
}
