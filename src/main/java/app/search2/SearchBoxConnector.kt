/*
 * Search box connection that owns a view model, the IfBlank search mode and a debouncer, and
 * passes all three with the searcher to a FieldConnector; start and stop forward to that
 * connector. Equality and hashing cover the searcher and these three fields. Each instance creates
 * its own view model and debouncer, so two instances are equal only if those types' equals treats
 * separate objects as equal.
 */
package app.search2

import connection.SearchBoxBase
import connector.FieldConnector
import debounce.Debouncer
import app.search3.SearchController
import viewmodel.SearchViewModel

internal class SearchBoxConnector(val searcher: SearchController) : SearchBoxBase() {
    val viewModel = SearchViewModel(12)
    val searchMode = SearchMode.IfBlank
    val debouncer = Debouncer()
    private val connector = FieldConnector(viewModel, searcher, searchMode, debouncer)

    override fun start() = connector.start()
    override fun stop() = connector.stop()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchBoxConnector) return false
        if (searcher != other.searcher) return false
        if (viewModel != other.viewModel) return false
        if (searchMode != other.searchMode) return false
        if (debouncer != other.debouncer) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, using the multiplier 31, so equal
        // instances produce equal hashes.
        var result = searcher.hashCode()
        result = result * 31 + viewModel.hashCode()
        result = result * 31 + searchMode.hashCode()
        return result * 31 + debouncer.hashCode()
    }

    override fun toString(): String =
        "SearchBoxConnector(searcher=$searcher, viewModel=$viewModel, searchMode=$searchMode, debouncer=$debouncer)"
}
