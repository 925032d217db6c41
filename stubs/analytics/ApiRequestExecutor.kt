// Stands in for Stripe's analytics request executor. Stripe's servers are not reached here: each
// event is kept in order in sentEvents.
package analytics

import kotlin.coroutines.CoroutineContext
import logging.VerificationLogger

class ApiRequestExecutor(val workContext: CoroutineContext, val logger: VerificationLogger) {
    val sentEvents = mutableListOf<AnalyticsEvent>()

    suspend fun send(event: AnalyticsEvent) {
        synchronized(sentEvents) { sentEvents.add(event) }
    }
}
