// Stands in for renamed colors a surface card is drawn with.
package app.surface

interface SurfaceColors
