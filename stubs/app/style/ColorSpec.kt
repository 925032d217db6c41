// Stands in for the display spec a library form panel is drawn with (ColumnPanel.panel's display
// argument); its renderer reads it, nothing here does.
package app.style

interface ColorSpec
