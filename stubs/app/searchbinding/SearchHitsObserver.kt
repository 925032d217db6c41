// Stands in for the instant-search layer's link between a search-box view model and a QueryHost
// view: while connected, the view's text changes and submits become the view model's query, and a
// query set elsewhere is shown in the view.
package app.searchbinding

import app.connection.ConnectionBase
import app.searchview.QueryHost
import viewmodel.SearchViewModel

class SearchHitsObserver(val viewModel: SearchViewModel, val view: QueryHost) : ConnectionBase() {
    private val showText: (String?) -> Unit = { text -> view.setQueryText(text, false) }

    override fun connect() {
        view.setQueryListener { text -> if (text != viewModel.query.value) viewModel.query.T(text) }
        view.setSubmitListener { text -> viewModel.query.T(text) }
        viewModel.query.listeners.add(showText)
    }

    override fun disconnect() {
        view.setQueryListener(null)
        view.setSubmitListener(null)
        viewModel.query.listeners.remove(showText)
    }
}
