// Stands in for a renamed action callback that bank-linking panes hand to their composables.
package actions

interface ActionHandler
