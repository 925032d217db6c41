// Stand-ins for the obfuscated load states of an asynchronous result: b_2 loading (with the value
// so far), c_2 loaded, a_2 failed; the Async stand-in's states.
package ha

import com.stripe.android.financialconnections.presentation.Async

typealias b_2 = Async.Loading<Any?>

typealias c_2 = Async.Success<Any?>

typealias a_2 = Async.Fail<Any?>
