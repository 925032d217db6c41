// Hands firebase-ui-auth's provider lookups (served ProviderUtils) on under the names the
// sign-in start-up calls: a configured provider by id, and the account type of a provider.
package app.providers

import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.util.data.ProviderUtils

object ComposeError {
    fun findProvider(providerId: String, providers: List<AuthUI.IdpConfig>): AuthUI.IdpConfig? =
        ProviderUtils.getConfigFromIdps(providers, providerId)

    fun accountTypeFor(providerId: String): String = ProviderUtils.providerIdToAccountType(providerId)
}
