// Stands in for a renamed library overlay shown over a screen.
package app.overlays

interface OverlayContent
