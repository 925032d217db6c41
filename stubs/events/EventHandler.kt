// Stands in for a renamed event callback that bank-linking panes hand to their composables.
package events

interface EventHandler
