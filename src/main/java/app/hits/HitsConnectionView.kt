/*
 * Ties a search controller's results to a hits view: connect registers one observer on the result
 * listeners, and disconnect removes that same instance.
 */
package app.hits

import app.compose2.ResultsObserver
import app.connection.ConnectionBase
import app.search3.SearchController
import app.views.HitsView

data class HitsConnectionView<T>(
    val searcher: SearchController,
    val view: HitsView,
    val presenter: (T) -> Any?
) : ConnectionBase() {
    val observer = ResultsObserver(this, 19)

    override fun connect() {
        searcher.result.listeners.add(observer)
    }

    override fun disconnect() {
        searcher.result.listeners.remove(observer)
    }
}
