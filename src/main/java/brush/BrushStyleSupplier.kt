/*
 * Returns the spec's alpha when kind is 0, otherwise the whole spec.
 */
package brush

internal class BrushStyleSupplier(
    private val style: BrushSpec,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> style.alpha
        else -> style
    }
}
