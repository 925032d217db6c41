// Stands in for the financial-connections pane pieces under this package that the tree's pane
// lambdas call (internal composables of the served library; they render nothing here): the
// sign-in pane's buttons, header and footer, and the controller a pane action is handed.
// Also hands the stored-credentials API on to the served Play services Auth.CredentialsApi.
package app.auth

import androidx.compose.runtime.Composer
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.CredentialsApi

/** The pane's two buttons: enabled and loading flags, their labels, the form state, the action. */
fun AuthButtons(
    enabled: Boolean,
    loading: Boolean,
    primaryLabel: String,
    secondaryLabel: String,
    formState: Any?,
    onClick: Function0<*>,
    composer: Composer?,
    changed: Int,
) {}

fun AuthHeader(changed: Int, composer: Composer?) {}

fun AuthFooter(changed: Int, composer: Composer?) {}

/** Drives a pane's sign-in flow. */
open class AuthFlowController

/** The stored-credentials API of Play services. */
object CredentialsClient {
    val credentialsApi: CredentialsApi get() = Auth.CredentialsApi
}
