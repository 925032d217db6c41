// Stands in for renamed list and picker renderers (state, composer, changed flags); they draw
// nothing.
package lists

import androidx.compose.runtime.Composer
import entries.EntryState
import picking.PickerState
import results.ResultState

object Lists {
    @JvmStatic fun entryList(state: EntryState, composer: Composer?, changed: Int) {}
    @JvmStatic fun resultList(state: ResultState, composer: Composer?, changed: Int) {}
}

object Pickers {
    @JvmStatic fun picker(state: PickerState, composer: Composer?, changed: Int) {}
}
