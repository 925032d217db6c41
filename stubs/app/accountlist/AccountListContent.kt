// Stands in for the account picker list's renamed composable lambdas: the header and the account
// rows (each row clicking through to the handler given). The picker's own rendering is not
// rebuilt: the stand-ins draw nothing.
package app.accountlist

import androidx.compose.runtime.Composer

class HeaderContent(@JvmField val data: Any?, @JvmField val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        if (composer.skipping) composer.skipToGroupEnd()
    }
}

class AccountRowContent(@JvmField val kind: Int, @JvmField val accounts: List<*>, @JvmField val onClick: Any?) :
    (Any?, Int, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        if (composer.skipping) composer.skipToGroupEnd()
    }
}
