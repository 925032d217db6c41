// Stands in for Financial Connections' analytics tracker as a pane view model is given it (not
// served in this form): the pane's events go to track, which AnalyticsClient does.
package analytics

interface EventTracker {
    fun track(event: AnalyticsEvent)
}
