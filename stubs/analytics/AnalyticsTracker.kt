// Stands in for the renamed Financial Connections analytics tracker a pane's error reporter is
// given; it calls none of its members.
package analytics

interface AnalyticsTracker
