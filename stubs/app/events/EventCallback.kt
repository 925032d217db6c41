// Stands in for a renamed Financial Connections pane callback that the lowered screens only hand on
// (no member is called).
package app.events

interface EventCallback
