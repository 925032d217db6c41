// Stand-in for the instant-search layer's link between a search-box view model and its view: while
// connected, the view's text changes and submits become the view model's query, and a query set
// elsewhere is shown in the view.
package app.searchboxconnection

import app.connection.ConnectionBase
import app.searchbox.QueryListenerHolder
import viewmodel.SearchViewModel

class SearchObserver(val viewModel: SearchViewModel, val view: QueryListenerHolder) : ConnectionBase() {
    private val showText: (String?) -> Unit = { text -> view.onInvitedChanged(text, false) }

    override fun connect() {
        view.setQueryListener { text -> if (text != viewModel.query.value) viewModel.query.T(text) }
        view.setCallback { text -> viewModel.query.T(text) }
        viewModel.query.listeners.add(showText)
    }

    override fun disconnect() {
        view.setQueryListener {}
        view.setCallback {}
        viewModel.query.listeners.remove(showText)
    }
}
