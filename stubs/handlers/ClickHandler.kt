// Stands in for a renamed click callback that bank-linking panes hand to their composables.
package handlers

interface ClickHandler
