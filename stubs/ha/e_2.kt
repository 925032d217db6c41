// Stand-in for the obfuscated load state of an asynchronous result (not started, loading, loaded,
// failed): the Async stand-in of Financial Connections.
package ha

typealias e_2 = com.stripe.android.financialconnections.presentation.Async<Any?>
