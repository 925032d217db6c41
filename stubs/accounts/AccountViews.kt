// Stands in for renamed account composables (an account and a label with its value); renderers
// that draw nothing.
package accounts

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import banking.AccountSummary
import sessions.SessionInfo

@Suppress("UNUSED_PARAMETER")
object AccountViews {
    @JvmStatic fun account(account: AccountSummary, session: SessionInfo, modifier: Modifier, composer: Composer, changed: Int) {}
    @JvmStatic fun labelValue(label: String, value: String, modifier: Modifier, composer: Composer, changed: Int) {}
}
