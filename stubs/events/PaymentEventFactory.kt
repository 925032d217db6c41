// Stands in for Stripe's payment analytics request factory: an analytics event named by the error
// event, with its parameters as strings.
package events

import analytics.AnalyticsEvent
import android.content.Context
import reporting.ErrorEvent

@Suppress("UNUSED_PARAMETER")
class PaymentEventFactory(context: Context, private val publishableKey: () -> Any?, val productUsage: Set<String>) {
    fun createEvent(event: ErrorEvent, params: Map<*, *>): AnalyticsEvent =
        AnalyticsEvent(event.eventName, params.entries.associate { it.key.toString() to it.value.toString() }, false)
}
