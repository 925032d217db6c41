// Stands in for the datatransport runtime's client metrics (the served classes build only
// through their builders): dropped-event counts per log source, the time window, the storage
// figures and the snapshot that carries them.
package app.metrics

typealias ReasonCode = com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason

class EventDropped(val count: Long, val reason: ReasonCode)

class EventGroup(val logSource: String, val dropped: List<EventDropped>)

class ClockState(val startMs: Long, val endMs: Long)

class LimitsValue(val currentCacheSizeBytes: Long, val maxCacheSizeBytes: Long)

class LimitsBudget(val storage: LimitsValue)

class MetricsSnapshot(val window: ClockState, val logSources: List<EventGroup>, val globalMetrics: LimitsBudget, val appNamespace: String)
