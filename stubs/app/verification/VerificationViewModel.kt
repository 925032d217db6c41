// Stand-ins for a renamed bank-account (Financial Connections) verification view model and the view
// model and the coroutine its text callback launches: the same plain stand-in as app.entry's, which
// keeps the last text it was given.
package app.verification

typealias VerificationViewModel = app.entry.EntryViewModel
typealias VerificationSubmitCoroutine = app.entry.EntrySubmitCoroutine
