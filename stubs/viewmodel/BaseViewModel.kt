// Stands in for Financial Connections' pane view-model base under the name some panes import it by:
// the same base as presentation.BaseViewModel.
package viewmodel

typealias BaseViewModel<S> = presentation.BaseViewModel<S>
