// Stands in for Financial Connections' save-to-link pane (not served): its view model and the
// reducers that mark the save as started and finished.
package savepane

import viewmodel.StateViewModel

class SaveViewModel : StateViewModel()

/** The save pane's state: whether a save is running. */
data class SaveState(val saving: Boolean = false)

class SaveReducers(private val saving: Boolean) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = ((state as? SaveState) ?: SaveState()).copy(saving = saving)

    companion object {
        @JvmField val START = SaveReducers(true)
        @JvmField val FINISH = SaveReducers(false)
    }
}
