// Stands in for renamed overview and history section renderers (state, composer, changed flags);
// they draw nothing.
package sections

import androidx.compose.runtime.Composer
import history.HistoryState
import overview.OverviewState

object Sections {
    @JvmStatic fun overviewSection(state: OverviewState, composer: Composer?, changed: Int) {}
    @JvmStatic fun historySection(state: HistoryState, composer: Composer?, changed: Int) {}
}
