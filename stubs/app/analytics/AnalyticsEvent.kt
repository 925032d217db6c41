// Stands in for a renamed payment analytics event: its name and parameters.
package app.analytics

class AnalyticsEvent(val eventName: String, val params: Map<String, String>)
