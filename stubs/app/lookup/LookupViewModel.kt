// Stand-ins for a renamed bank-account (Financial Connections) institution search view model and
// the coroutine its text callback launches: the same plain stand-in as app.entry's, which keeps the
// last text it was given.
package app.lookup

typealias LookupViewModel = app.entry.EntryViewModel
typealias LookupQueryCoroutine = app.entry.EntrySubmitCoroutine
