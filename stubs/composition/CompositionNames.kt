@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
// Stands in for renamed Compose runtime pieces under the composition package: the restartable
// composable lambda and the composer's empty marker (handed on to Compose), the composer as its
// lowered code drives it, a snapshot state and the node updater handed to layout content.
package composition

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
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

/** The composer as lowered code drives it (the served Composer): groups, nodes and remembered slots. */
typealias ComposerRuntime = Composer

fun Composer.skipping(): Boolean = skipping
fun Composer.skipGroup() = skipToGroupEnd()
fun Composer.startGroup(key: Int) = startReplaceGroup(key)
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.remembered(): Any? = rememberedValue()
fun Composer.remember(value: Any?) = updateRememberedValue(value)
fun Composer.reuseNode() = useNode()
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap
val Composer.keyHash: Int get() = compoundKeyHash

/** The node updater handed to a layout's content (a wrapped composer). */
class ComposerHandle(@JvmField val composer: Any?)
