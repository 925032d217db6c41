// Stands in for renamed Compose foundation pieces under the foundation package: the orientation
// (handed on to Compose) and plain shapes of a text layout's owner, info and their snapshot.
package foundation

typealias Orientation = androidx.compose.foundation.gestures.Orientation

/** Layout information of a text. */
interface LayoutInfo

/** What owns a text layout. */
interface LayoutOwner

/** A layout owner with the layout information taken from it. */
class LayoutSnapshot(@JvmField val owner: LayoutOwner, @JvmField val info: LayoutInfo)
