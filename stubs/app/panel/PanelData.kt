// Stands in for a library form's panel content, as the lowered column panel call passes it.
package app.panel

interface PanelData
