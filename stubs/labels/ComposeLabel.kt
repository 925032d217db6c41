// Stands in for the label a saved payment method row shows (its view state carries it).
package labels

interface ComposeLabel
