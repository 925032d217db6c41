// Stands in for renamed summary and detail panel renderers (state, composer, changed flags); they
// draw nothing.
package panels

import androidx.compose.runtime.Composer
import detail.DetailState
import summary.SummaryState

object Panels {
    @JvmStatic fun summaryPanel(state: SummaryState, composer: Composer?, changed: Int) {}
    @JvmStatic fun detailPanel(state: DetailState, composer: Composer?, changed: Int) {}
}
