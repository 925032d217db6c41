// Stands in for renamed Compose foundation pieces under the foundation package: the orientation
// (handed on to Compose), plain shapes of a text layout's owner, info and their snapshot, and a
// lazy list header content (draws nothing).
package foundation

typealias Orientation = androidx.compose.foundation.gestures.Orientation

/** Layout information of a text. */
interface LayoutInfo

/** What owns a text layout. */
interface LayoutOwner

/** A layout owner with the layout information taken from it. */
class LayoutSnapshot(@JvmField val owner: LayoutOwner, @JvmField val info: LayoutInfo)

/** The header content of a lazy list (kind 10: the institution results header): draws nothing. */
@Suppress("UNUSED_PARAMETER")
class IndexedContentLambda(val target: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Unit
}
