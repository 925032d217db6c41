// Stands in for Financial Connections' pane use cases and repositories (not in the served 20.32.0;
// the work happens on Stripe's servers): the institutions the picker lists, the flow launcher, the
// account session confirmation, the consumer session awaiting verification, and the error a failed
// verification raises.
package domain

import model.Institution

/** The institutions a picker shows before a search. */
interface Repository {
    suspend fun featuredInstitutions(): List<Institution>
}

/** Launches a bank's authorization flow. */
interface FlowLauncher

/** Saves the accounts picked in a session. */
interface AccountSessionRepository {
    suspend fun confirmSession(sessionId: String, selectedAccountIds: Set<String>)
}

/** The consumer session a verification code is awaited for. */
interface PendingAuthStore {
    fun sessionId(): String?
}

/** A verification the backend refused (a wrong or expired code). */
open class VerificationError(message: String? = null) : Exception(message)
