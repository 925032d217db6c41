package app.events.ui

/** The organization page's view model under the name this package's lambdas give it. */
typealias GameDetailFragment = app.forms.GroupViewModel
