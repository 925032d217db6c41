// Stands in for the renamed view model of the summary pane (the same as summary's).
package consentstate

typealias StateHost = summary.SummaryViewModel
