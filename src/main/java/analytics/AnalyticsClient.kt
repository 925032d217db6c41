/*
 * Sends analytics events without making the caller wait: track logs the event's "event" parameter,
 * then launches a coroutine on workContext that hands the event to an ApiRequestExecutor, logging
 * any Throwable there instead of letting it escape.
 */
package analytics

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.LoggerDefaults
import logging.VerificationLogger
import wd.c0_2

class AnalyticsClient(
    private val logger: VerificationLogger,
    private val workContext: CoroutineContext,
) : EventTracker {
    private val sender = ApiRequestExecutor(
        workContext = workContext,
        logger = logger
    )

    constructor() : this(LoggerDefaults.defaultLogger, c0_2.c)

    override fun track(event: AnalyticsEvent) {
        logger.log("Event: " + event.params["event"])
        CoroutineScope(workContext).launch {
            try {
                sender.send(event)
            } catch (ex: Throwable) {
                logger.logError("Exception while making analytics request", ex)
            }
        }
    }
}
