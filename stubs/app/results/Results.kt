// Stands in for firebase-ui-auth's sign-in results under the names the auth listeners use: the
// published flow result and the failure for a sign-in the user cancelled (its error code given).
package app.results

import com.firebase.ui.auth.FirebaseUiException

typealias FlowResult = app.auth.FlowResult

class RetryResult(code: Int) : FirebaseUiException(code)
