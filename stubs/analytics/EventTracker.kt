// Stands in for Financial Connections' analytics tracker as a pane view model is given it (not
// served in this form): the pane keeps none of it.
package analytics

interface EventTracker
