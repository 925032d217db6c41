/*
 * Acts as a state reducer that sets a URL-opening view effect on one of five screen states, chosen
 * by id. The effect carries the given date as epoch milliseconds.
 */
package app.dordevik.flow

import bankpane.BankState
import bankpane.BankUrlEffect
import detailspane.DetailsState
import detailspane.DetailsUrlEffect
import java.util.Date
import networkingpane.NetworkingState
import networkingpane.NetworkingUrlEffect
import summary.SummaryState
import summary.SummaryUrlEffect

class StateUpdater(
    private val url: String,
    private val data: Date,
    private val id: Int,
) : (Any?) -> Any? {
    /**
     * Ids 0 to 3 pick a specific state type, and any other id, negative ones included, goes to the
     * networking state. A state that does not match the id throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> (p1 as AccountSelectionState).copy(viewEffect = OpenUrlEffect(url, data.time))
        1 -> (p1 as SummaryState).copy(viewEffect = SummaryUrlEffect(url, data.time))
        2 -> (p1 as DetailsState).copy(viewEffect = DetailsUrlEffect(url, data.time))
        3 -> (p1 as BankState).copy(viewEffect = BankUrlEffect(url, data.time))
        else -> (p1 as NetworkingState).copy(viewEffect = NetworkingUrlEffect(url, data.time))
    }
}
