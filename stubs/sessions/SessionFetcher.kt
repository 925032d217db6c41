// Stands in for Financial Connections' fetcher of a session's accounts (the accounts come from
// Stripe's servers).
package sessions

import app.accountsdata.LinkedAccount

interface SessionFetcher {
    suspend fun fetchAccounts(): List<LinkedAccount>
}
