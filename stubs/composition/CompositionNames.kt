@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for renamed Compose runtime pieces under the composition package: the restartable
// composable lambda and the composer's empty marker (handed on to Compose), the composer as its
// lowered code drives it, a snapshot state and the node updater handed to layout content.
package composition

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>

object ComposableBlocks {
    @JvmStatic
    fun composableLambda(key: Int, composer: Composer, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}

object ComposerMarkers {
    @JvmField val EMPTY: Any? = Composer.Empty
}

/** The composer as lowered code drives it: groups and remembered slots. */
interface ComposerRuntime : runtime.ComposerImpl {
    fun startGroup(key: Int)
    fun endGroup(flag: Boolean)
    fun remembered(): Any?
    fun remember(value: Any?)
}

/** The node updater handed to a layout's content (a wrapped composer). */
class ComposerHandle(@JvmField val composer: Any?)
