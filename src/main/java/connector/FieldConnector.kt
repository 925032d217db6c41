package connector

import app.search2.SearchMode
import app.search3.SearchController
import debounce.Debouncer
import viewmodel.SearchViewModel

/**
 * Ties a search box's view model to its searcher: while started, each new text of the box becomes
 * the searcher's query text and a search is launched once the typing pauses (debouncer).
 */
class FieldConnector(
    val viewModel: SearchViewModel,
    val searcher: SearchController,
    val searchMode: SearchMode,
    val debouncer: Debouncer
) {
    private val onQuery: (String?) -> Unit = { text ->
        searcher.query.query = text
        debouncer.debounce(searcher.scope) { searcher.launchSearch() }
    }

    fun start() {
        viewModel.query.listeners.add(onQuery)
    }

    fun stop() {
        viewModel.query.listeners.remove(onQuery)
    }
}
