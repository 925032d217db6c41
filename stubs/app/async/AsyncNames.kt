// Stands in for the renamed async request state under app.async (handed on to the same stand-in
// the financial-connections screens use).
package app.async

typealias AsyncState = com.stripe.android.financialconnections.presentation.Async<*>
typealias AsyncLoading = com.stripe.android.financialconnections.presentation.Async.Loading<*>
