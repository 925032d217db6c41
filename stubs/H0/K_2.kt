// Stand-in for the obfuscated Compose MeasureScope: T makes the layout result (width, height,
// alignment lines, placement block).
package H0

interface K_2 {
    class Result(@JvmField val width: Int, @JvmField val height: Int, @JvmField val alignmentLines: Map<out Any?, Int>, @JvmField val placement: Any?)

    fun T(width: Int, height: Int, alignmentLines: Map<out Any?, Int>, placement: Any?): Result =
        Result(width, height, alignmentLines, placement)
}
