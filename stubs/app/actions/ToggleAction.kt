// Stands in for the toggle action a bank-account (Financial Connections) consent pane's controls are
// drawn with; the renderer calls it, nothing here does.
package app.actions

interface ToggleAction
