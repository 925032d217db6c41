// Stands in for the payment sheet's analytics event reporter.
package sheetevents

interface SheetEventReporter
