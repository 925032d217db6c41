// Stands in for a renamed pane entry model, which only its renderer reads.
package pane

interface PaneEntry
