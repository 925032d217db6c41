// Stands in for a renamed library marker interface (no members called).
package events

interface AnalyticsEvent
