// Stands in for the renamed Material checkbox constants the lowered checkbox drawing reads: the
// stroke width and corner radius of the box, in dp (Material's values, 2 dp each).
package R

object CheckboxUi {
    @JvmField val strokeWidth: Float = 2f
    @JvmField val cornerRadius: Float = 2f
}
