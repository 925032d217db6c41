// Stands in for the datatransport runtime's client-metrics builder: the parts the event store
// fills in before it builds a MetricsSnapshot.
package app.builders

import app.metrics.ClockState
import app.metrics.EventGroup
import app.metrics.LimitsBudget

class MetricsBuilder {
    var logSources: MutableList<EventGroup> = ArrayList()
    var timeWindow: ClockState? = null
    var globalMetrics: LimitsBudget? = null
    var appNamespace: String? = null
}
