// Stand-ins for a renamed bank-account (Financial Connections) networking sign-up view model and
// the coroutine its text callback launches: the same plain stand-in as app.entry's, which keeps the
// last text it was given.
package app.linking

typealias LinkingViewModel = app.entry.EntryViewModel
typealias LinkingSubmitCoroutine = app.entry.EntrySubmitCoroutine
