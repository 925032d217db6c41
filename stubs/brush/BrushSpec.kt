// Stands in for Compose text's foreground style of a brush: the brush, its alpha and default size.
package brush

interface BrushSpec {
    val brush: Any?
    val alpha: Float
    val defaultBrushSize: Long
}
