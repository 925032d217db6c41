// Stands in for a renamed logger of the Financial Connections sheet's dependency graph; the graph's
// use cases only receive it.
package analytics

interface EventLogger
