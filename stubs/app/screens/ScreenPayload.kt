// Stands in for a renamed Financial Connections pane payload that the lowered screens only hand on
// (no member is read).
package app.screens

class ScreenPayload
