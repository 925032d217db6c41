// Stands in for the click action a library picker's option row is drawn with; the row's renderer
// calls it, nothing here does.
package app.actions

interface ClickAction
