// Stands in for a renamed status pane model, which only its renderer reads.
package indicators

interface StatusItem
