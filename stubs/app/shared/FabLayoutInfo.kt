// Stands in for Material's scaffold FAB placement: the FAB's left edge and height in pixels.
package app.shared

class FabLayoutInfo(val left: Int, val height: Int)
